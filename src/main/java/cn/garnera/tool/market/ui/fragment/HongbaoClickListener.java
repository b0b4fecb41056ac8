/*
 * ButterKnife click listener that forwards a debounced click to HongbaoFragment.onClick. Rapid
 * repeat taps are dropped before doClick runs.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HongbaoClickListener extends DebouncingOnClickListener {
    final HongbaoFragment$$ViewBinder binder;
    final HongbaoFragment fragment;

    HongbaoClickListener(HongbaoFragment$$ViewBinder binder, HongbaoFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClick(view);
    }
}
