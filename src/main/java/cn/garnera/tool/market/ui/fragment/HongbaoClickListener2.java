/*
 * ButterKnife debounced click listener. Like its siblings, it passes the clicked view to
 * HongbaoFragment.onClick, which tells the views apart.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HongbaoClickListener2 extends DebouncingOnClickListener {
    final HongbaoFragment$$ViewBinder binder;
    final HongbaoFragment fragment;

    HongbaoClickListener2(HongbaoFragment$$ViewBinder binder, HongbaoFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClick(view);
    }
}
