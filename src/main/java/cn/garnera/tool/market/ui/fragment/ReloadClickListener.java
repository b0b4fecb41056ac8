/*
 * A debounced click handler that calls the update fragment's reload action; the stored binder is
 * not used in doClick.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ReloadClickListener extends DebouncingOnClickListener {
    final AppUpdateFragment$$ViewBinder binder;
    final AppUpdateFragment fragment;

    ReloadClickListener(AppUpdateFragment$$ViewBinder binder, AppUpdateFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClickReload();
    }
}
