/*
 * ButterKnife debounced click listener that forwards the clicked view to HongbaoFragment.onClick.
 * The fragment dispatches on the view it receives.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HongbaoClickListener3 extends DebouncingOnClickListener {
    final HongbaoFragment$$ViewBinder binder;
    final HongbaoFragment fragment;

    HongbaoClickListener3(HongbaoFragment$$ViewBinder binder, HongbaoFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClick(view);
    }
}
