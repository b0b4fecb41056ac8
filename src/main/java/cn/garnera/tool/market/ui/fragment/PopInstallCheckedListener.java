package cn.garnera.tool.market.ui.fragment;

import android.widget.CompoundButton;

import cn.garnera.lib.util.PreferenceStore;

final class PopInstallCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingFragment fragment;

    PopInstallCheckedListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Stores the switch's new state, so the flag always follows the switch.
        PreferenceStore.putBoolean("config", "pop_install", b);
    }
}
