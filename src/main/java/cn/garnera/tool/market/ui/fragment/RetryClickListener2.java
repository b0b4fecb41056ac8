/*
 * Retry click handler that calls loadData(true) on the owning BaseListFragment for every click.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

final class RetryClickListener2 implements View.OnClickListener {
    final BaseListFragment fragment;

    RetryClickListener2(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadData(true);
    }
}
