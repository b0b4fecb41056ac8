/*
 * Routes a tap on the autostart screen's back button to AutostartFragment.onTitleBack. The
 * ButterKnife debouncing base drops taps that arrive in quick succession, so a burst triggers one
 * back action.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AutostartBackClickListener extends DebouncingOnClickListener {
    final AutostartFragment$$ViewBinder binder;
    final AutostartFragment fragment;

    AutostartBackClickListener(final AutostartFragment$$ViewBinder binder, AutostartFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onTitleBack();
    }
}
