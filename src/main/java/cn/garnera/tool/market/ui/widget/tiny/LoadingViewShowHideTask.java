/*
 * Posted from LoadingView.onVisibilityChanged, it applies the same rule: any visibility other than
 * GONE or INVISIBLE restarts the animator from progress 0, and the rest cancel it.
 */
package cn.garnera.tool.market.ui.widget.tiny;

import android.view.View;

final class LoadingViewShowHideTask implements Runnable {
    final LoadingView view;
    final int visibility;

    LoadingViewShowHideTask(final LoadingView view, final int visibility) {
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public final void run() {
        if (View.GONE != visibility && View.INVISIBLE != visibility) {
            this.view.startLoading();
        } else {
            this.view.stopLoading();
        }
    }
}
