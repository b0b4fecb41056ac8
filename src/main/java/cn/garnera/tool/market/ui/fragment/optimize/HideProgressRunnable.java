/*
 * Ends the cleaning stage on the UI thread: cancels and drops the progress timer, hides the
 * progress text and cover, then starts the finish animation.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.view.View;

final class HideProgressRunnable implements Runnable {
    final FinishScanRunnable parent;

    HideProgressRunnable(FinishScanRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Cancelling before nulling stops the timer from firing more progress updates.
        parent.fragment.cleanTimer.cancel();
        parent.fragment.cleanTimer = null;
        parent.fragment.mTvProgress.setVisibility(View.GONE);
        parent.fragment.mCoverBackView.setVisibility(View.GONE);
        parent.fragment.showFinishAnimation();
    }
}
