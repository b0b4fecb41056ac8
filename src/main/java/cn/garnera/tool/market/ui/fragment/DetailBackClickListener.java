/*
 * Debounced click handler that calls onClickBack on the detail fragment; DebouncingOnClickListener
 * ignores rapid repeat clicks, so a double tap acts only once.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DetailBackClickListener extends DebouncingOnClickListener {
    final AppDetailFragment$$ViewBinder binder;
    final AppDetailFragment fragment;

    DetailBackClickListener(AppDetailFragment$$ViewBinder binder, AppDetailFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClickBack();
    }
}
