/*
 * Sends the edited profile fields with the current session id through AccountApi.editUser, then
 * posts the response to the UI thread. There AccountSettingSaveResultRunnable applies it and
 * closes the dialog.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.ui.dialog.MessageDialog;

final class AccountSettingSaveRunnable implements Runnable {

    final AccountSettingFragment fragment;
    final String birthday;
    final MessageDialog dialog;
    final String contactEmail;
    final String realName;
    final String sex;


    /**
     * The argument order is real name, birthday, sex and contact email, then the progress dialog.
     * This differs from the field order, so callers must follow the parameter list.
     */
    AccountSettingSaveRunnable(AccountSettingFragment accountsettingfragment, String s, String s1, String s2, String s3, MessageDialog messagedialog) {
        fragment = accountsettingfragment;
        realName = s;
        birthday = s1;
        sex = s2;
        contactEmail = s3;
        dialog = messagedialog;
    }

    @Override
    public final void run() {
        ServerResponse<Void> serverresponse = AccountApi.editUser(AppContext.getInstance().getUserInfo().getSessionId(), realName, birthday, sex, contactEmail);
        ThreadHelper.postToUiThread(new AccountSettingSaveResultRunnable(this, serverresponse));
    }
}
