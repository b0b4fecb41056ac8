/*
 * Stand-in for the image library (Fresco) entry point: the real library does not start under the
 * test host, so SimpleDraweeView loads images itself and this only keeps the application context.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    private static Context context;

    public static void initialize(Context context) {
        Fresco.context = context.getApplicationContext();
    }

    public static boolean hasBeenInitialized() {
        return context != null;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
