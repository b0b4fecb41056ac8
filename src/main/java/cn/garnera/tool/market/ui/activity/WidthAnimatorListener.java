/*
 * Widens the text slot in the clean result pill: on each frame, the view passed as iconView (the
 * result text in the activity) gets the animated integer as its layout width. On the right half of
 * the screen the pill grows leftward. Its X is moved back by the same amount, so its right end
 * stays put.
 */
package cn.garnera.tool.market.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

final class WidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final OneKeyCleanActivity activity;
    final View iconView;
    final LinearLayout layout;
    final int minSize;

    WidthAnimatorListener(OneKeyCleanActivity activity, View iconView, LinearLayout layout, int minSize) {
        this.activity = activity;
        this.iconView = iconView;
        this.layout = layout;
        this.minSize = minSize;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        lp.width = value;
        iconView.setLayoutParams(lp);

        if(activity.isOnRightSide()) {
            // Example: centerX 148 and minSize 108 give 148 - 64 - value. The pill starts at X 84
            // and reaches 84 - w at the full width w.
            ViewHelper.setX(layout, activity.sourceBounds.centerX() - (int) (minSize * 0.6) - value);
        }
    }
}
