/* Stand-in for the image library (Fresco) ScalingUtils: only the scale types the app names. */
package com.facebook.drawee.drawable;

import android.widget.ImageView;

public class ScalingUtils {

    /** How an image is fitted into its view; each maps onto the ImageView scale type that draws it. */
    public enum ScaleType {
        FIT_XY(ImageView.ScaleType.FIT_XY),
        FIT_START(ImageView.ScaleType.FIT_START),
        FIT_CENTER(ImageView.ScaleType.FIT_CENTER),
        FIT_END(ImageView.ScaleType.FIT_END),
        CENTER(ImageView.ScaleType.CENTER),
        CENTER_INSIDE(ImageView.ScaleType.CENTER_INSIDE),
        CENTER_CROP(ImageView.ScaleType.CENTER_CROP),
        /**
         * Drawn as CENTER_CROP here, so the focus point plays no part in this mapping; Fresco's
         * FOCUS_CROP moves the crop to keep that point in view.
         */
        FOCUS_CROP(ImageView.ScaleType.CENTER_CROP);

        private final ImageView.ScaleType imageViewScaleType;

        ScaleType(ImageView.ScaleType imageViewScaleType) {
            this.imageViewScaleType = imageViewScaleType;
        }

        public ImageView.ScaleType toImageViewScaleType() {
            return imageViewScaleType;
        }
    }
}
