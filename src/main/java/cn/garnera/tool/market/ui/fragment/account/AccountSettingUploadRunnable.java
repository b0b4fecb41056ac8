/*
 * Uploads the fragment's photo file as the user's head image, using the current user's session id
 * and user name. It then posts the response to the UI thread for
 * AccountSettingUploadResultRunnable.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.account.UploadPicRet;
import cn.garnera.tool.market.entity.account.UserInfo;
import cn.garnera.tool.market.ui.dialog.MessageDialog;

final class AccountSettingUploadRunnable implements Runnable {

    final AccountSettingFragment fragment;
    final MessageDialog dialog;


    AccountSettingUploadRunnable(AccountSettingFragment accountsettingfragment, MessageDialog messagedialog) {
        fragment = accountsettingfragment;
        dialog = messagedialog;
    }

    @Override
    public final void run() {
        UserInfo userinfo = AppContext.getInstance().getUserInfo();
        // photoFile is read when the runnable runs, not when it is built, so it must be set before
        // execution. A signed-in user is also required, since getUserInfo() is used without a null
        // check.
        ServerResponse<UploadPicRet> serverresponse = AccountApi.uploadHead(userinfo.getSessionId(), userinfo.getUserName(), fragment.photoFile);
        ThreadHelper.postToUiThread(new AccountSettingUploadResultRunnable(this, serverresponse));
    }
}
