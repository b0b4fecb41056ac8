/*
 * Applies a user-detail response on the UI thread. Code -1 is checked first and wins even when the
 * status is true: it posts an event with no user, shows the re-login text, removes the cached and
 * stored user and blanks the avatar. Otherwise, a true status updates the avatar and saves it only
 * when the stored picture is non-null and differs from the new figureurl. A null response, or one
 * that is neither, changes nothing.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.net.Uri;

import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.account.UserDetailInfo;
import cn.garnera.tool.market.entity.account.UserInfo;
import cn.garnera.tool.market.event.UserInfoEvent;
import de.greenrobot.event.EventBus;

/**
 * 更新用户信息
 */

final class UpdateUserInfoRunnable implements Runnable {

    final FetchUserDetailRunnable task;
    final ServerResponse response;

    UpdateUserInfoRunnable(FetchUserDetailRunnable task, ServerResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {
        if (response != null && response.code == -1) {
            // every screen is told the user is gone (this one too, before its re-login text)
            EventBus.getDefault().post(new UserInfoEvent(null));
            task.fragment.mTvInfo.setText(R.string.account_re_login);
            AppContext.getInstance().clearUserInfo();
            UserInfo.deleteUser();
            task.fragment.mIvUser.setImageURI("");
        } else if (response != null && response.status) {
            UserInfo info = AppContext.getInstance().getUserInfo();
            String pic = info.getPic();
            // A stored picture of null skips the update entirely, even when the server sends a
            // figureurl.
            if (pic != null && !pic.equals(((UserDetailInfo) response.data).figureurl)) {
                info.setPic(((UserDetailInfo) response.data).figureurl);
                task.fragment.mIvUser.setImageURI(Uri.parse(((UserDetailInfo) response.data).figureurl));
                info.saveUserInfo();
            }
        }
    }
}
