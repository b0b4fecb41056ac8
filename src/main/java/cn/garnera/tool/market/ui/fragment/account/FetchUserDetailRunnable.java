/*
 * Background job that asks the account API for the detail record of one user id, then posts the
 * response to UpdateUserInfoRunnable on the UI thread.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.account.UserDetailInfo;

final class FetchUserDetailRunnable implements Runnable {

    final AccountFragment fragment;
    final String userId;

    FetchUserDetailRunnable(AccountFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void run() {
        ServerResponse<UserDetailInfo> response = AccountApi.getUserInfo(userId);
        // Widgets may only be touched on the UI thread, so the posted runnable applies the result
        // and reaches the fragment through this task's fragment field.
        ThreadHelper.postToUiThread(new UpdateUserInfoRunnable(this, response));
    }
}
