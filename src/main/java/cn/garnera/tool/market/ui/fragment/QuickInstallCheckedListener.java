/*
 * Switch listener for the quick-install setting. Turning the switch off stores false at once.
 * Turning it on stores true only when RootManager reports both that root is granted and that root
 * access is available. If either check fails, the switch is put back to unchecked and a short
 * toast names the failed check.
 */
package cn.garnera.tool.market.ui.fragment;

import android.widget.CompoundButton;
import android.widget.Toast;

import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.utils.shell.RootManager;

final class QuickInstallCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingFragment fragment;

    QuickInstallCheckedListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            // Quick install needs root; revert the switch when it is unavailable
            if (!RootManager.getInstance().isRootGranted()) {
                fragment.mSbQuickInstall.setChecked(false, false);
                ToastUtils.show(fragment.hostActivity, R.string.setting_no_need_root, Toast.LENGTH_SHORT);
            } else if (!RootManager.getInstance().hasRootAccess()) {
                fragment.mSbQuickInstall.setChecked(false, false);
                ToastUtils.show(fragment.hostActivity, R.string.setting_no_root_access, Toast.LENGTH_SHORT);
            } else {
                // Reached only after both root checks pass, so a stored true always follows a
                // successful check.
                PreferenceStore.putBoolean("config", "quick_install", b);
            }
        } else {
            PreferenceStore.putBoolean("config", "quick_install", b);
        }
    }
}
