/*
 * Confirms logout. It closes the settings screen, deletes the stored user and posts a
 * UserInfoEvent carrying null so subscribers can treat the user as gone, then sends the server
 * logout in the background.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.event.UserInfoEvent;
import cn.garnera.tool.market.entity.account.UserInfo;
import cn.garnera.tool.market.ui.widget.dialog.BaseDialog;
import cn.garnera.tool.market.ui.widget.dialog.ButtonClickListener;

final class AccountSettingLogoutConfirmListener implements ButtonClickListener {

    final AccountSettingFragment fragment;
    final UserInfo info;

    AccountSettingLogoutConfirmListener(AccountSettingFragment accountsettingfragment, UserInfo userinfo) {
        fragment = accountsettingfragment;
        info = userinfo;
    }

    @Override
    public final void onClick(BaseDialog basedialog) {
        fragment.hostActivity.finish();
        UserInfo.deleteUser();
        de.greenrobot.event.EventBus.getDefault().post(new UserInfoEvent(null));
        // The background request reads the session from the UserInfo given at construction rather
        // than from the current user, so it does not rely on anything deleteUser leaves behind.
        ThreadHelper.runInBackground(new AccountSettingLogoutRunnable(this));
    }
}
