/* Stand-in for the image library (Fresco) PipelineDraweeController: the URI to load and who to tell. */
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;

public class PipelineDraweeController implements DraweeController {
    private final Uri uri;
    private final ControllerListener controllerListener;

    PipelineDraweeController(Uri uri, ControllerListener controllerListener) {
        this.uri = uri;
        this.controllerListener = controllerListener;
    }

    public Uri getUri() {
        return uri;
    }

    public ControllerListener getControllerListener() {
        return controllerListener;
    }
}
