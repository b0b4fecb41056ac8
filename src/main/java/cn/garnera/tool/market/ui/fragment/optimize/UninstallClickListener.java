package cn.garnera.tool.market.ui.fragment.optimize;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes the uninstall click to the fragment.
 */
final class UninstallClickListener extends DebouncingOnClickListener {
    final UninstallUserAppFragment$$ViewBinder binder;
    final UninstallUserAppFragment fragment;

    UninstallClickListener(final UninstallUserAppFragment$$ViewBinder binder, UninstallUserAppFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onCLickUninstall();
    }
}
