/*
 * Debounced click handler that calls onClickTitle on the web page fragment;
 * DebouncingOnClickListener ignores rapid repeat clicks, so a double tap acts once.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TitleClickListener2 extends DebouncingOnClickListener {
    final WebPageFragment$$ViewBinder binder;
    final WebPageFragment fragment;

    TitleClickListener2(WebPageFragment$$ViewBinder binder, WebPageFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClickTitle();
    }
}
