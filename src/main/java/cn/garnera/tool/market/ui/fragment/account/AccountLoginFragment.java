/*
 * Drives the sign-in page. It validates the entered user name and password, shows a blocking
 * progress dialog and runs the login task in the background. It also links to the register,
 * forgot-password and third-party sign-in pages. Each text field is paired with a clear icon once
 * the views are bound. The page closes itself when a user info event arrives on the event bus,
 * which it listens to from onCreateView until onDestroyView.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.event.UserInfoEvent;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.dialog.LoadingDialog;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;
import cn.garnera.tool.market.ui.fragment.WebPageFragment;
import cn.garnera.tool.market.ui.widget.ClearTextBinder;

import com.umeng.analytics.MobclickAgent;

/**
 * 账户登录界面
 */
public class AccountLoginFragment extends HostActivityFragment {

    @Bind(R.id.et_user_name)
    EditText mEtUserName;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.iv_user_name)
    ImageView mIvUserNameCancel;
    @Bind(R.id.iv_pwd)
    ImageView mIvPwdCancel;
    /**
     * Each clearer is created with the fragment and is bound to a field and its icon in
     * onCreateView.
     */
    ClearTextBinder mUserNameClearer = new ClearTextBinder();
    ClearTextBinder mPwdClearer = new ClearTextBinder();
    /**
     * Time in milliseconds of the last accepted third-party login tap; it starts at 0, so the
     * first tap always passes.
     */
    private long mLastClickTime;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_account_login, null);
        ButterKnife.bind(this, view);
        // These calls must come after binding, because the clearers are given the injected fields.
        mUserNameClearer.bind(mEtUserName, mIvUserNameCancel);
        mPwdClearer.bind(mEtPwd, mIvPwdCancel);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 收到用户信息事件时关闭登录页
     */
    public void onEventMainThread(UserInfoEvent event) {
        hostActivity.finish();
    }

    //返回
    @OnClick(R.id.layout_title)
    void onClickTitle() {
        hostActivity.finish();
    }

    /**
     * 注册
     */
    @OnClick(R.id.tv_register)
    void onClickRegister() {
        MobclickAgent.onEvent(hostActivity, "open_account_register_page");
        BackActivity.start(hostActivity, RegisterFragment.class);
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.tv_forget)
    void onClickForget() {
        // 忘记密码链接
        Intent intent = new Intent();
        // The title and the page address are passed to the web page fragment as intent extras.
        intent.putExtra("title", AppUtils.getStringById(R.string.account_forget));
        intent.putExtra("url", "https://appuser.example/index.php?r=forgot/forgotway");
        BackActivity.startWithIntent(hostActivity, intent, WebPageFragment.class);
    }

    /**
     * 登录
     * 密码校验 ：密码长度6-20位
     * 用户名校验 ：2-21位
     */
    @OnClick(R.id.btn_login)
    void onClickLogin() {
        String userName = mEtUserName.getText().toString();
        String pwd = mEtPwd.getText().toString();
        // Lengths are counted in chars of the raw text, without trimming. For example, a name of 1
        // char ("a") or of 22 chars fails and shows the user-name error.
        if (userName.length() < 2 || userName.length() > 21) {
            ToastUtils.show(hostActivity, R.string.login_error_user_name, Toast.LENGTH_SHORT);
            return;
        }
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtils.show(hostActivity, R.string.login_error_pwd, Toast.LENGTH_SHORT);
            return;
        }

        // Back and outside touches cannot cancel the dialog, and the dialog is handed to the task
        // together with the credentials.
        final LoadingDialog dialog2 = new LoadingDialog(hostActivity, (byte) 0);
        dialog2.setCancelable(false);
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.setMessage(AppUtils.getStringById(R.string.login_process));
        setSlideEnabled(false);//禁止右滑返回
        dialog2.show();
        ThreadHelper.runInBackground(new AccountLoginTask(this, userName, pwd, dialog2));

    }

    /**
     * QQ登录
     */
    @OnClick(R.id.iv_qq_btn)
    void onClickQQLogin() {
        // Taps within 1000 ms of the last accepted tap are ignored. For example, taps at t and
        // t+400 open the page once, and a third tap at t+1200 opens it again.
        if (System.currentTimeMillis() - mLastClickTime >= 1000) {
            mLastClickTime = System.currentTimeMillis();
            MobclickAgent.onEvent(hostActivity, "open_qq_auth_page");
            BackActivity.start(hostActivity, QQAuthFragment.class);
        }

    }
}
