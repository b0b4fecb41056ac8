/*
 * Click handler that closes the game screen by finishing the activity it holds.
 */
package cn.garnera.tool.market.ui.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final MyGameActivity activity;

    CloseClickListener(MyGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
