/*
 * Debounced click handler that calls onClickLayoutDesc on the detail fragment;
 * DebouncingOnClickListener ignores rapid repeat clicks, so a double tap acts only once.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DetailLayoutDescClickListener extends DebouncingOnClickListener {
    final AppDetailFragment$$ViewBinder binder;
    final AppDetailFragment fragment;

    DetailLayoutDescClickListener(AppDetailFragment$$ViewBinder binder, AppDetailFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClickLayoutDesc();
    }
}
