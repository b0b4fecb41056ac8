/*
 * Stand-in for the image library (Fresco) GenericDraweeHierarchy: holds what a SimpleDraweeView shows
 * around its image (placeholder, background, scale type, rounding) and tells the view when it changes.
 */
package com.facebook.drawee.generic;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {
    private Drawable placeholderImage;
    private ScalingUtils.ScaleType placeholderImageScaleType = ScalingUtils.ScaleType.CENTER_INSIDE;
    private Drawable failureImage;
    private Drawable backgroundImage;
    private ScalingUtils.ScaleType actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
    private RoundingParams roundingParams;
    private PointF actualImageFocusPoint;
    private Runnable changeListener;

    GenericDraweeHierarchy(GenericDraweeHierarchyBuilder builder) {
        placeholderImage = builder.placeholderImage;
        placeholderImageScaleType = builder.placeholderImageScaleType;
        failureImage = builder.failureImage;
        backgroundImage = builder.background;
        actualImageScaleType = builder.actualImageScaleType;
        roundingParams = builder.roundingParams;
    }

    /** Set by the view that shows this hierarchy; run after every change. */
    public void setChangeListener(Runnable listener) {
        changeListener = listener;
    }

    private void changed() {
        if (changeListener != null) {
            changeListener.run();
        }
    }

    public void setPlaceholderImage(Drawable drawable) {
        placeholderImage = drawable;
        changed();
    }

    public Drawable getPlaceholderImage() {
        return placeholderImage;
    }

    public ScalingUtils.ScaleType getPlaceholderImageScaleType() {
        return placeholderImageScaleType;
    }

    public Drawable getFailureImage() {
        return failureImage;
    }

    public void setBackgroundImage(Drawable drawable) {
        backgroundImage = drawable;
        changed();
    }

    public Drawable getBackgroundImage() {
        return backgroundImage;
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        actualImageScaleType = scaleType;
        changed();
    }

    public ScalingUtils.ScaleType getActualImageScaleType() {
        return actualImageScaleType;
    }

    /** The point of the image (fractions of its width and height) kept in view by FOCUS_CROP. */
    public void setActualImageFocusPoint(PointF focusPoint) {
        actualImageFocusPoint = focusPoint;
        changed();
    }

    public PointF getActualImageFocusPoint() {
        return actualImageFocusPoint;
    }

    public void setRoundingParams(RoundingParams params) {
        roundingParams = params;
        changed();
    }

    public RoundingParams getRoundingParams() {
        return roundingParams;
    }
}
