/*
 * Click listener that makes the owning BaseListFragment reload by calling loadData with true.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final BaseListFragment fragment;

    RefreshClickListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadData(true);
    }
}
