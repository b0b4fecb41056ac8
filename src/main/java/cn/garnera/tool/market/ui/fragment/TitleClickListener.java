/*
 * A debounced click handler that calls the simple list fragment's onClickTitle action; the stored
 * binder is not used in doClick.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TitleClickListener extends DebouncingOnClickListener {
    final AppSimpleListFragment$$ViewBinder binder;
    final AppSimpleListFragment fragment;

    TitleClickListener(AppSimpleListFragment$$ViewBinder binder, AppSimpleListFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClickTitle();
    }
}
