/*
 * Sends the logout request for the session of the UserInfo held by the confirming listener.
 * Nothing is done with the result, so the user gets no feedback from the call.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.tool.market.account.AccountApi;

final class AccountSettingLogoutRunnable implements Runnable {

    final AccountSettingLogoutConfirmListener confirmListener;

    AccountSettingLogoutRunnable(AccountSettingLogoutConfirmListener accountsettinglogoutconfirmlistener) {
        confirmListener = accountsettinglogoutconfirmlistener;
    }

    @Override
    public final void run() {
        AccountApi.logout(confirmListener.info.getSessionId());
    }
}
