/*
 * ButterKnife debounced click listener that hands the clicked view to HongbaoFragment.onClick.
 * Quick repeat taps are dropped by the debouncing base class.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HongbaoClickListener4 extends DebouncingOnClickListener {
    final HongbaoFragment$$ViewBinder binder;
    final HongbaoFragment fragment;

    HongbaoClickListener4(HongbaoFragment$$ViewBinder binder, HongbaoFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClick(view);
    }
}
