/*
 * A debounced click handler that calls the update fragment's onClickReload, the same action as the
 * reload handler; the binder is held but unused.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RetryClickListener extends DebouncingOnClickListener {
    final AppUpdateFragment$$ViewBinder binder;
    final AppUpdateFragment fragment;

    RetryClickListener(AppUpdateFragment$$ViewBinder binder, AppUpdateFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClickReload();
    }
}
