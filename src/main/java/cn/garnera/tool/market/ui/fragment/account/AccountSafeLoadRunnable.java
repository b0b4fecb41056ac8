/*
 * Makes the blocking secure-info request with the current session id on whatever thread runs it,
 * then posts the response to the UI thread for AccountSafeLoadResultRunnable.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.entity.account.SecureInfo;
import cn.garnera.tool.market.entity.account.ServerResponse;

final class AccountSafeLoadRunnable implements Runnable {

    final AccountSafeFragment fragment;

    AccountSafeLoadRunnable(AccountSafeFragment accountsafefragment) {
        fragment = accountsafefragment;
    }

    @Override
    public final void run() {
        // Precondition: a user must be signed in, because getUserInfo() is dereferenced without a
        // null check. A null response is passed on unchanged for the result runnable to treat as a
        // failure.
        ServerResponse<SecureInfo> serverResponse = AccountApi.getSecureInfo(AppContext.getInstance().getUserInfo().getSessionId());
        ThreadHelper.postToUiThread(new AccountSafeLoadResultRunnable(this, serverResponse));
    }
}
