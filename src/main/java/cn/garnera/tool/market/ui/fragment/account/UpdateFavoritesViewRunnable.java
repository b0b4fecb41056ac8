/*
 * Shows favorites loaded by LoadFavoritesTask, which fills mEntities before this runs. When there
 * are entries, it refreshes the adapter, shows the edit toggle and flips to child 1. When there
 * are none, it hides the toggle and flips to child 4.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

final class UpdateFavoritesViewRunnable implements Runnable {

    final LoadFavoritesTask task;

    UpdateFavoritesViewRunnable(LoadFavoritesTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.fragment.mEntities.size() > 0) {
            task.fragment.mAdapter.notifyDataSetChanged();
            task.fragment.mEditToggleBtn.setVisibility(View.VISIBLE);
            task.fragment.mViewFlipper.setDisplayedChild(1);
        } else {
            task.fragment.mEditToggleBtn.setVisibility(View.GONE);
            task.fragment.mViewFlipper.setDisplayedChild(4);
        }
        // This runs on both paths, so the pull-to-refresh spinner stops whether or not any
        // favorites came back.
        task.fragment.mRefreshLayout.setRefreshing(false);
    }
}
