/* Stand-in for the image library (Fresco) ControllerListener: told when an image has been shown or has failed. */
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

/**
 * Fresco's listener also declares submit, intermediate-image and release callbacks.
 */
public interface ControllerListener<INFO> {
    void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);

    void onFailure(String id, Throwable throwable);
}
