/*
 * Debounced click listener for the quick-install row. Clicks that DebouncingOnClickListener does
 * not drop call onClickQuickInstall on the SettingFragment, which owns all further handling.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingQuickInstallClickListener extends DebouncingOnClickListener {
    final SettingFragment$$ViewBinder binder;
    final SettingFragment fragment;

    SettingQuickInstallClickListener(SettingFragment$$ViewBinder binder, SettingFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onClickQuickInstall();
    }
}
