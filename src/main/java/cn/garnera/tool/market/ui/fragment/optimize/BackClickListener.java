/*
 * Routes a tap on the uninstall screen's back button to UninstallAppFragment.onTitleBack. The
 * debouncing base lets a quick burst of taps count once.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener extends DebouncingOnClickListener {
    final UninstallAppFragment$$ViewBinder binder;
    final UninstallAppFragment fragment;

    BackClickListener(final UninstallAppFragment$$ViewBinder binder, UninstallAppFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onTitleBack();
    }
}
