/*
 * Per-frame update for Navigator.showFloatingImage that moves the floating window from its start
 * point toward a point 24dp in from the screen's top-right corner. It pushes each new position to
 * WindowManager and shrinks the view from full to half size.
 */
package cn.garnera.tool.market.utils;

import android.animation.ValueAnimator;
import android.view.WindowManager;

import cn.garnera.lib.appbase.AppUtils;

import com.facebook.drawee.view.SimpleDraweeView;

final class FloatAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ValueAnimator animator;
    final WindowManager.LayoutParams params;
    final int pX;
    final int pY;
    final WindowManager manager;
    final SimpleDraweeView imageView;

    FloatAnimUpdateListener(ValueAnimator animator, WindowManager.LayoutParams params, int pX, int pY, WindowManager manager, SimpleDraweeView imageView) {
        this.animator = animator;
        this.params = params;
        this.pX = pX;
        this.pY = pY;
        this.manager = manager;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float offset = (float) animator.getAnimatedValue();
        // For example, with a screen width of 1080, 24dp = 72 px, pX = 100 and offset 0.5, x = 100
        // + (1080 - 72 - 100) * 0.5 = 554.
        params.x = pX + (int) ((AppUtils.getScreenWidth() - AppUtils.dipToPx(24) - pX) * offset);
        params.y = pY + (int) ((AppUtils.dipToPx(24) - pY) * offset);
        manager.updateViewLayout(imageView, params);
        float scale = 0.5f * (1 - offset) + 0.5f;
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }
}
