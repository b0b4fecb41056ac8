/*
 * Starts or stops a LoadingView's animator for a given visibility when run: any value other than
 * GONE or INVISIBLE starts a fresh loop, and those two cancel it. LoadingView.setVisibility posts
 * it.
 */
package cn.garnera.tool.market.ui.widget.tiny;

import android.view.View;

final class LoadingViewShowHideRunnable implements Runnable {
    final LoadingView view;
    final int visibility;

    LoadingViewShowHideRunnable(final LoadingView view, final int visibility) {
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public final void run() {
        if (View.GONE != visibility
            && View.INVISIBLE != visibility) {
            this.view.startLoading();
        } else {
            this.view.stopLoading();
        }
    }
}
