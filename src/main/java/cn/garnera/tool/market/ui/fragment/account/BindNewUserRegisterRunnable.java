/*
 * Registers a new account with the mobile number, password, verification code and nickname through
 * AccountApi.qqNewUserReg. It then posts the response to the UI thread for
 * BindNewUserResultRunnable.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.entity.account.LoginRet;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.ui.dialog.MessageDialog;

final class BindNewUserRegisterRunnable implements Runnable {

    final BindNewUserFragment fragment;
    final String mobile;
    final String password;
    final String verifyCode;
    final String nickname;
    final MessageDialog dialog;

    /**
     * The constructor order is mobile, password, verification code and nickname, then the progress
     * dialog that the result runnable later dismisses.
     */
    BindNewUserRegisterRunnable(BindNewUserFragment bindnewuserfragment, String s, String s1, String s2, String s3, MessageDialog messagedialog) {
        fragment = bindnewuserfragment;
        mobile = s;
        password = s1;
        verifyCode = s2;
        nickname = s3;
        dialog = messagedialog;
    }

    @Override
    public final void run() {
        ServerResponse<LoginRet> serverresponse = AccountApi.qqNewUserReg(mobile, password, verifyCode, nickname);
        ThreadHelper.postToUiThread(new BindNewUserResultRunnable(this, serverresponse));
    }
}
