/*
 * Closes the held BackActivity on back through finishSelf, then requests zero enter and exit
 * animations so the screen disappears at once.
 */
package cn.garnera.tool.market.ui.activity;

import cn.garnera.tool.market.ui.widget.BackListener;

final class BackExitAction extends BackListener {
    final BackActivity activity;

    BackExitAction(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBack() {
        activity.finishSelf();
        activity.overridePendingTransition(0, 0);
    }
}
