/*
 * ButterKnife debounced click listener that calls MainHomeFragment.onClickSearch. Quick repeated
 * taps are dropped by the debouncing base class.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MainHomeSearchClickListener extends DebouncingOnClickListener {
    final MainHomeFragment$$ViewBinder binder;
    final MainHomeFragment fragment;

    MainHomeSearchClickListener(MainHomeFragment$$ViewBinder binder, MainHomeFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClickSearch();
    }
}
