/*
 * Renders the account home page: a header scaled to the screen width, the signed-in user's name
 * and avatar, and entries for login, gifts, account safety and favorites. onCreateView fills the
 * header from the cached user info and starts a background fetch of user details for its session
 * id. Event bus messages later refresh the name and the avatar. The gifts, account-safety and
 * login entries each check for cached user info and send a signed-out user to the login page
 * instead.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.event.TextEvent;
import cn.garnera.tool.market.event.UserInfoEvent;
import cn.garnera.tool.market.entity.account.UserInfo;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;
import cn.garnera.tool.market.ui.fragment.MyGift2Fragment;
import cn.garnera.tool.market.utils.Navigator;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

public class AccountFragment extends HostActivityFragment {

    @Bind(R.id.layout_top)
    View mLayoutTop;
    @Bind(R.id.tv_info)
    TextView mTvInfo;   //登陆账户
    @Bind(R.id.iv_user)
    SimpleDraweeView mIvUser;

    /**
     * 后台获取用户详情
     */
    private void fetchUserDetail(String sessionId) {
        ThreadHelper.runInBackground(new FetchUserDetailRunnable(this, sessionId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_account, null);
        // Binding must come first because the header height below is set on mLayoutTop. The height
        // is screen width × drawable height ÷ drawable width, for example 1080 × 300 ÷ 720 = 450
        // px, which keeps the background's aspect ratio.
        ButterKnife.bind(this, view);

        //头部图片按比例缩放
        mLayoutTop.getLayoutParams().height = AppUtils.getScreenWidth() * AppUtils.getDrawable(R.drawable.account_icon_top_bg).getIntrinsicHeight()
                / AppUtils.getDrawable(R.drawable.account_icon_top_bg).getIntrinsicWidth();
        // Registered here and unregistered in onDestroyView, so the event handlers only run while
        // the views exist.
        EventBus.getDefault().register(this);
        UserInfo userInfo = AppContext.getInstance().getUserInfo();

        // With no cached user, the views keep what the layout set and no detail fetch starts.
        if (userInfo != null) {
            mTvInfo.setText(userInfo.getUserName());
            if (!TextUtils.isEmpty(userInfo.getPic())) {
                mIvUser.setImageURI(Uri.parse(userInfo.getPic()));
            }
            //获取用户头像地址，刷新
            if (!TextUtils.isEmpty(userInfo.getPic()))
                mIvUser.setImageURI(Uri.parse(userInfo.getPic()));
            String sessionId = userInfo.getSessionId();
            ThreadHelper.runInBackground(new FetchUserDetailRunnable(this, sessionId));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @OnClick(R.id.layout_title)
    void onClickTitle() {
        hostActivity.finish();
    }

    /**
     * 点击登录/注册
     */
    @OnClick({R.id.tv_info, R.id.iv_user, R.id.tv_login_text})
    void onClickLogin() {
        // Signed-out users go to login; for signed-in users an analytics event is logged and
        // account settings opens.
        if (AppContext.getInstance().getUserInfo() == null) {
            Navigator.openAccountLogin(hostActivity);
        } else {
            MobclickAgent.onEvent(hostActivity, "open_account_setting_page");
            BackActivity.start(hostActivity, AccountSettingFragment.class);
        }
    }

    /**
     * 点击我的礼包
     */
    @OnClick(R.id.tv_my_gift)
    void onClickMyGift() {
        if (AppContext.getInstance().getUserInfo() == null) {
            Navigator.openAccountLogin(hostActivity);
        } else {
            BackActivity.start(hostActivity, MyGift2Fragment.class);
        }
    }

    /**
     * 点击账号安全
     */
    @OnClick(R.id.tv_account_safe)
    void onClickAccountSafe() {
        if (AppContext.getInstance().getUserInfo() == null) {
            Navigator.openAccountLogin(hostActivity);
        } else {
            BackActivity.start(hostActivity, AccountSafeFragment.class);
        }
    }

    /**
     * 点击我的收藏
     */
    @OnClick(R.id.tv_account_collection)
    void onClickAccountCollection() {
        // Unlike the other entries, favorites opens without a login check.
        BackActivity.start(hostActivity, AccountFavoritesFragment.class);
    }

    /**
     * 接收用户信息事件，刷新该页账户名与头像
     */
    public void onEventMainThread(UserInfoEvent event) {
        UserInfo userInfo = event.getUserInfo();

        // A null user means signed out: the text falls back to the not-logged-in string and the
        // avatar URI is cleared.
        if (userInfo == null) {
            mTvInfo.setText(R.string.account_not_login);
            mIvUser.setImageURI("");
        } else {
            mTvInfo.setText(userInfo.getUserName());

            // An empty picture URL leaves the current avatar in place.
            if(!TextUtils.isEmpty(userInfo.getPic())){
                mIvUser.setImageURI(Uri.parse(userInfo.getPic()));
            }
        }

    }


    /**
     * 接收头像URL事件，刷新头像
     */
    public void onEventMainThread(TextEvent event) {
        //更新URL，同步到本地
        AppContext.getInstance().getUserInfo().setPic(event.getText());
        AppContext.getInstance().getUserInfo().saveUserInfo();
        // Shows the same text that was just stored as the picture URL.
        mIvUser.setImageURI(Uri.parse(event.getText()));
    }

}
