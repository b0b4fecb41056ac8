/*
 * ButterKnife debounced click listener that calls MainHomeFragment.onClickUser. Quick repeated
 * taps are dropped by the debouncing base class.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MainHomeUserClickListener extends DebouncingOnClickListener {
    final MainHomeFragment$$ViewBinder binder;
    final MainHomeFragment fragment;

    MainHomeUserClickListener(MainHomeFragment$$ViewBinder binder, MainHomeFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClickUser();
    }
}
