/*
 * ButterKnife debounced click listener that calls MainManageFragment.onClickHongBao. Rapid repeat
 * taps are ignored by the debouncing base class.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ManageHongBaoClickListener extends DebouncingOnClickListener {
    final MainManageFragment$$ViewBinder binder;
    final MainManageFragment fragment;

    ManageHongBaoClickListener(MainManageFragment$$ViewBinder binder, MainManageFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClickHongBao();
    }
}
