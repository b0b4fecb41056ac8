/*
 * A debounced click handler created by the white-list fragment's view binder. Each click it
 * accepts is forwarded to ProgressWhiteListFragment.onTitleBack.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ProgressTitleBackClickListener extends DebouncingOnClickListener {
    final ProgressWhiteListFragment$$ViewBinder binder;
    final ProgressWhiteListFragment fragment;

    ProgressTitleBackClickListener(ProgressWhiteListFragment$$ViewBinder binder, ProgressWhiteListFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        fragment.onTitleBack();
    }
}
