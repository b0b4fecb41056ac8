/*
 * Debounced click listener whose accepted clicks call SettingFragment.onClickCreateOneKeyClean.
 * Any click arriving too soon after the last one is dropped by DebouncingOnClickListener before
 * reaching it.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingOneKeyCleanClickListener extends DebouncingOnClickListener {
    final SettingFragment$$ViewBinder binder;
    final SettingFragment fragment;

    SettingOneKeyCleanClickListener(SettingFragment$$ViewBinder binder, SettingFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onClickCreateOneKeyClean();
    }
}
