/*
 * Shows the splash ad step unless the host activity is already finishing. With an adEntity, it
 * shows the skip button, sets up the text, places and loads the ad image from icon, and starts a
 * three-second countdown whose end opens the main page. Without an ad, it opens the main page and
 * finishes the activity at once.
 */
package cn.garnera.tool.market.ui.fragment;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

import cn.garnera.tool.market.utils.Navigator;

final class SplashAdShowRunnable implements Runnable {
    final SplashFragment fragment;

    SplashAdShowRunnable(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (!fragment.hostActivity.isFinishing()) {
            if (fragment.adEntity != null) {
                fragment.mBtnSkip.setVisibility(View.VISIBLE);
                fragment.setUpTextView();
                // Anchor the image vertically according to the ad position
                PointF focusPoint = new PointF(0.5F, 0.5F);
                // pos 1 pins the image's top edge (y 0) and pos 3 its bottom edge (y 1). Any other
                // value keeps the centre at 0.5.
                if (fragment.adEntity.pos == 1) {
                    focusPoint.y = 0.0F;
                } else if (fragment.adEntity.pos == 3) {
                    focusPoint.y = 1.0F;
                }
                fragment.mIvAd.getHierarchy().setActualImageFocusPoint(focusPoint);
                fragment.mIvAd.setImageURI(fragment.adEntity.icon);
                // The value falls from 360 to 0 over 3000 ms. The update listener feeds it to the
                // skip button's progress, and the end listener handles navigation.
                ValueAnimator animator = ValueAnimator.ofInt(360, 0);
                animator.addUpdateListener(new SplashSkipAnimatorUpdateListener(this));
                animator.addListener(new SplashAnimationEndListener(this));
                animator.setDuration(3000L);
                animator.start();
            } else {
                Navigator.openMainPage(fragment.hostActivity);
                fragment.hostActivity.finish();
            }
        }
    }
}
