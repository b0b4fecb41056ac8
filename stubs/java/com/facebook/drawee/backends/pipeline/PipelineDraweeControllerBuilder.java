/* Stand-in for the image library (Fresco) PipelineDraweeControllerBuilder: builds a controller for one URI. */
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;

public class PipelineDraweeControllerBuilder {
    private Uri uri;
    private ControllerListener controllerListener;

    PipelineDraweeControllerBuilder() {
    }

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener listener) {
        this.controllerListener = listener;
        return this;
    }

    public DraweeController build() {
        return new PipelineDraweeController(uri, controllerListener);
    }
}
