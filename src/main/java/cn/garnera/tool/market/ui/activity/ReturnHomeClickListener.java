package cn.garnera.tool.market.ui.activity;

import android.view.View;

/**
 * Stops the result animation, opens the main page, and closes this overlay.
 */
final class ReturnHomeClickListener implements View.OnClickListener {
    final OneKeyCleanActivity activity;
    final com.b.a.e animatorSet;

    ReturnHomeClickListener(OneKeyCleanActivity activity, com.b.a.e animatorSet) {
        this.activity = activity;
        this.animatorSet = animatorSet;
    }

    @Override
    public final void onClick(View v) {
        animatorSet.h();

        activity.returnToMainPage();
        activity.finish();
    }
}
