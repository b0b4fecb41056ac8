/*
 * Scales ViewPager pages down as they move off centre, pivoting on the edge nearest the centre
 * page. The centre page is full size, and pages one or more positions away sit at scale, which is
 * 0.85 with the public constructor. Every branch sets scaleX, so the delegate's horizontal scale
 * is always replaced.
 */
package cn.garnera.tool.market.utils.transform;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager.PageTransformer;
import android.view.View;

/**
 * 缩放翻页效果
 */
public final class ZoomOutPageTransformer extends BasePageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private float scale = MIN_SCALE;

    public ZoomOutPageTransformer() {
        super();
    }

    private ZoomOutPageTransformer(float scale) {
        this(scale, TinyScaleTransformer.INSTANCE);
    }

    private ZoomOutPageTransformer(float scale, PageTransformer delegate) {
        this.scale = scale;
        this.delegate = delegate;
    }

    private ZoomOutPageTransformer(PageTransformer delegate) {
        this(MIN_SCALE, delegate);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void applyTransform(View page, float position) {

        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        // Integer division: for an odd height, e.g. 101, the vertical pivot is 50.
        page.setPivotY(pageHeight / 2);
        page.setPivotX(pageWidth / 2);

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.

            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setPivotX(pageWidth);

        } else if (position <= 1) { // [-1,1]
            // Scale the page down (between scale and 1)
            if (position < 0) { // [-1,0)
                // Linear from scale at -1 to 1 at 0; e.g. position -0.5 gives 0.85 + 0.5 × 0.15 =
                // 0.925, with pivotX moving from the centre toward the right edge, here 0.75 of
                // the width.
                float scaleFactor = scale + (1 + position) * (1 - scale);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(pageWidth * (0.5f + HALF * -position));
            } else { // [0,1]
                float scaleFactor = scale + (1 - position) * (1 - scale);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // Mirrors the left side: position 0.5 gives scale 0.925 and pivotX 0.25 of the
                // width, reaching the left edge at 1, which the branch below continues.
                page.setPivotX(pageWidth * (HALF * (1 - position)));

            }
        } else{ // (1,+Infinity]

            page.setPivotX(0);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }

    }

}
