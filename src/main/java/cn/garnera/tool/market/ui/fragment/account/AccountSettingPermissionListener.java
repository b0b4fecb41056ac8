/*
 * Dialog button handler that asks the fragment's activity for the external-storage write
 * permission.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.app.Activity;

import cn.garnera.tool.market.ui.widget.dialog.BaseDialog;
import cn.garnera.tool.market.ui.widget.dialog.ButtonClickListener;

final class AccountSettingPermissionListener implements ButtonClickListener {

    final AccountSettingFragment fragment;

    AccountSettingPermissionListener(AccountSettingFragment accountsettingfragment) {
        super();
        fragment = accountsettingfragment;
    }

    @Override
    public final void onClick(BaseDialog basedialog) {
        // Request code 100 identifies this request when the result returns through the activity's
        // onRequestPermissionsResult. The fragment's context must be an Activity for the cast to
        // work, and Activity.requestPermissions needs API level 23.
        String as[] = new String[1];
        as[0] = "android.permission.WRITE_EXTERNAL_STORAGE";
        ((Activity) fragment.getContext()).requestPermissions(as, 100);
    }
}
