/*
 * Handed to ThreadHelper.runOnUiThread after the user details load, so the settings fragment's
 * bindUserDetail runs on the UI thread, where its views may be touched.
 */
package cn.garnera.tool.market.ui.fragment.account;

final class AccountSettingRefreshRunnable implements Runnable {

    final AccountSettingLoadRunnable loadRunnable;

    AccountSettingRefreshRunnable(AccountSettingLoadRunnable accountsettingloadrunnable) {
        loadRunnable = accountsettingloadrunnable;
    }

    @Override
    public final void run() {
        loadRunnable.fragment.bindUserDetail();
    }
}
