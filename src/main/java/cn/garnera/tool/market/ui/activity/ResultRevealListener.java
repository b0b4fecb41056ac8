/*
 * Listener on the outro's ring animator. When it ends, the spark circle is hidden and the result
 * pill is made visible in the same call, swapping one for the other over the icon.
 */
package cn.garnera.tool.market.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

final class ResultRevealListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final OneKeyCleanActivity activity;
    final LinearLayout resultLayout;

    ResultRevealListener(OneKeyCleanActivity activity, LinearLayout resultLayout) {
        this.activity = activity;
        this.resultLayout = resultLayout;
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        super.onAnimationEnd(animator);
        activity.circleView.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
    }
}
