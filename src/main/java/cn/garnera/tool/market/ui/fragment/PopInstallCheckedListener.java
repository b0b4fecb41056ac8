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
        // Toggles the stored flag instead of writing b, so the switch and the flag can drift if
        // they start out different.
        PreferenceStore.toggleBoolean("config", "pop_install");
    }
}
