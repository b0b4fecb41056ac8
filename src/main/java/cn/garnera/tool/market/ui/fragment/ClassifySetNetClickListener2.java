/*
 * Debounced click handler that calls onClickSetNet on the classify fragment;
 * DebouncingOnClickListener ignores rapid repeat clicks, so a double tap triggers the action only
 * once.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClassifySetNetClickListener2 extends DebouncingOnClickListener {
    final AppClassifyFragment$$ViewBinder binder;
    final AppClassifyFragment fragment;

    ClassifySetNetClickListener2(AppClassifyFragment$$ViewBinder binder, AppClassifyFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClickSetNet();
    }
}
