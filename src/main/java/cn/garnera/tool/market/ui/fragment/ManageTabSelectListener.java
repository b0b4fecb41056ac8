/*
 * Reacts to index selection in the manage screen. Index 1 queries the fragment's load state, and
 * index 2 opens StorageOptimizeFragment through BackActivity.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.fragment.optimize.StorageOptimizeFragment;
import cn.garnera.tool.market.ui.widget.IndexCallback;

final class ManageTabSelectListener implements IndexCallback {
    final MainManageFragment fragment;

    ManageTabSelectListener(MainManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelect(int index) {
        // Indices other than 1 and 2, such as 0, do nothing here.
        if (index == 1) {
            this.fragment.isLoaded();
        } else if (index == 2) {
            BackActivity.start2(this.fragment.hostActivity, StorageOptimizeFragment.class);
        }
    }
}
