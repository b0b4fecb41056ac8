/*
 * Debounced click handler that also calls onClickReload on the detail fragment;
 * DebouncingOnClickListener ignores rapid repeat clicks, so one tap reloads once.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DetailRetryClickListener extends DebouncingOnClickListener {
    final AppDetailFragment$$ViewBinder binder;
    final AppDetailFragment fragment;

    DetailRetryClickListener(AppDetailFragment$$ViewBinder binder, AppDetailFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClickReload();
    }
}
