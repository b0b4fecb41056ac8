/*
 * Return button handler on the result pill. It cancels the outro animator set first, then starts
 * the main page and finishes this activity without a transition.
 */
package cn.garnera.tool.market.ui.activity;

import android.view.View;

final class ReturnHomeClickListener implements View.OnClickListener {
    final OneKeyCleanActivity activity;
    final com.nineoldandroids.animation.AnimatorSet animatorSet;

    ReturnHomeClickListener(OneKeyCleanActivity activity, com.nineoldandroids.animation.AnimatorSet animatorSet) {
        this.activity = activity;
        this.animatorSet = animatorSet;
    }

    @Override
    public final void onClick(View v) {
        animatorSet.cancel();

        activity.returnToMainPage();
        activity.finish();
    }
}
