/*
 * Runs the QQ sign-in in a web view and turns its result into an app login. onCreateView loads the
 * authorisation page. requestLoginToken shows a loading dialog and queues QQAuthLoginTask with
 * that dialog and the code. fetchLoginRet then runs on a worker thread and onLoginResult on the UI
 * thread, and the token, openid and nickname fields carry values between them. The dialog also
 * acts as a stop signal: once it is no longer showing, fetchLoginRet gives up after its current
 * step.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.account.QqOAuth;
import cn.garnera.tool.market.entity.account.LoginRet;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.account.UserInfo;
import cn.garnera.tool.market.event.UserInfoEvent;
import cn.garnera.tool.market.ui.dialog.MessageDialog;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;
import cn.garnera.tool.market.utils.Navigator;
import de.greenrobot.event.EventBus;

/**
 * QQ认证页：网页授权后用授权码换取access token与openid，再登录；未绑定的QQ进入绑定页。
 * ViewFlipper children: 0 loading, 1 the authorisation web page.
 */
public class QQAuthFragment extends HostActivityFragment {
    /**
     * The QQ app id and key are not in the tree; the QQ sign-in is answered by a stand-in server,
     * which takes any.
     */
    private static final String QQ_APP_ID = "";
    private static final String QQ_APP_KEY = "";
    /** 授权回调地址，QQAuthWebViewClient 截获其 code 参数 */
    private static final String REDIRECT_URI = "http://u.appstore.example/";

    @Bind(R.id.viewflipper)
    ViewFlipper mViewFlipper;
    @Bind(R.id.webview)
    WebView mWebView;

    /**
     * Created anew for each code; onLoginResult dismisses it.
     */
    private MessageDialog mLoadingDialog;
    /** Filled on the worker thread by fetchLoginRet; read on the UI thread after it. */
    private String mAccessToken;
    private String mOpenId;
    private String mNickname;

    @OnClick(R.id.tv_title)
    void onClickTitle() {
        hostActivity.finish();
    }

    /**
     * Called by the web client with the code of the redirect; the token requests are network
     * calls, so they run on a worker thread.
     */
    void requestLoginToken(String code) {
        mLoadingDialog = new MessageDialog(hostActivity, (byte) 0);
        mLoadingDialog.setMessage(AppUtils.getStringById(R.string.login_process));
        mLoadingDialog.show();
        ThreadHelper.runInBackground(new QQAuthLoginTask(this, mLoadingDialog, code));
    }

    /**
     * Runs on a worker thread: code to access token, token to openid (and nickname), then the
     * login on the account server. Null means the QQ authorisation or the login request failed;
     * a result without a session means this QQ is not bound to an account yet.
     */
    LoginRet fetchLoginRet(MessageDialog dialog, String code) {
        mAccessToken = QqOAuth.requestAccessToken(QQ_APP_ID, QQ_APP_KEY, code, REDIRECT_URI);
        // Each step needs the value from the one before. An empty result, or a dialog that has
        // been closed, ends the chain with null, which shows as a login failure.
        if (TextUtils.isEmpty(mAccessToken) || !dialog.isShowing()) {
            return null;
        }
        mOpenId = QqOAuth.fetchOpenId(mAccessToken);
        if (TextUtils.isEmpty(mOpenId) || !dialog.isShowing()) {
            return null;
        }
        // The nickname only goes to the bind page and is not checked, so an empty one does not
        // stop the login.
        mNickname = QqOAuth.fetchUserNickname(mAccessToken, QQ_APP_ID, mOpenId);
        ServerResponse<LoginRet> response = AccountApi.qqLogin(mOpenId, mAccessToken);
        if (response == null) {
            return null;
        }
        // A rejected or empty answer becomes a blank LoginRet. Its empty sessionId sends
        // onLoginResult to the bind page instead of the failure toast.
        return response.status && response.data != null ? response.data : new LoginRet();
    }

    /**
     * Runs on the UI thread; the result may be null.
     */
    void onLoginResult(LoginRet result) {
        mLoadingDialog.dismiss();
        if (result == null) {
            ToastUtils.show(hostActivity, R.string.login_fail, Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(result.sessionId)) {
            // 未绑定：注册新账户或绑定已有账户
            Navigator.openAccountBind(hostActivity, mNickname, mOpenId, mAccessToken);
        } else {
            // save to cache, then tell the other pages (the login page finishes on it)
            UserInfo userInfo = new UserInfo();
            userInfo.saveUserInfo(result);
            EventBus.getDefault().post(new UserInfoEvent(userInfo));
        }
        // The screen closes on every outcome, including after opening the bind page.
        hostActivity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qq_auth, null);
        ButterKnife.bind(this, view);
        // Starts on child 0, the loading view.
        mViewFlipper.setDisplayedChild(0);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new QQAuthWebViewClient(this));
        // The current time in milliseconds is the third argument, so each page load passes a
        // different value.
        mWebView.loadUrl(QqOAuth.buildAuthorizeUrl(QQ_APP_ID, REDIRECT_URI,
                String.valueOf(System.currentTimeMillis())));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops the page before the view goes away, so a page still loading does not keep running
        // after the view is gone.
        mWebView.stopLoading();
        super.onDestroyView();
    }
}
