/*
 * Butter Knife debounced click handler. DebouncingOnClickListener drops clicks that come too close
 * together, and each click it lets through calls onClickAbout on the SettingFragment.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingAboutClickListener extends DebouncingOnClickListener {
    final SettingFragment$$ViewBinder binder;
    final SettingFragment fragment;

    SettingAboutClickListener(SettingFragment$$ViewBinder binder, SettingFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onClickAbout();
    }
}
