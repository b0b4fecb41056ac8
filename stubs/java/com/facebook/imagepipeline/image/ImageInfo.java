/* Stand-in for the image library (Fresco) ImageInfo: the size of a loaded image. */
package com.facebook.imagepipeline.image;

/**
 * Only the size is declared in this stub, while Fresco's ImageInfo also has getQualityInfo.
 */
public interface ImageInfo {
    int getWidth();

    int getHeight();
}
