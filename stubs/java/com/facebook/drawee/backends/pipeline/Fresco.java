/*
 * Stand-in for the image library (Fresco) entry point: the real library does not start under the
 * test host, so SimpleDraweeView loads images itself and there is nothing to set up here.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    /**
     * Does nothing here, unlike Fresco, which sets up its image pipeline in this call.
     */
    public static void initialize(Context context) {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
