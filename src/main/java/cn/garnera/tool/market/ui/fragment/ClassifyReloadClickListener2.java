/*
 * Debounced click handler that calls onClickReload on the classify fragment;
 * DebouncingOnClickListener ignores rapid repeat clicks before doClick runs, so one tap reloads
 * once.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClassifyReloadClickListener2 extends DebouncingOnClickListener {
    final AppClassifyFragment$$ViewBinder binder;
    final AppClassifyFragment fragment;

    ClassifyReloadClickListener2(AppClassifyFragment$$ViewBinder binder, AppClassifyFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClickReload();
    }
}
