/*
 * Account security overview that loads the account's security info and shows the security level.
 * It also shows whether a mobile number and password protection are set, and opens the screens
 * that change them. isLoaded switches the flipper to its first child, then posts an error runnable
 * after 200 ms when offline or starts a background load runnable when connected. Events received
 * after a mobile binding or a question setup update the cached SecureInfo and reload. The fragment
 * is registered on EventBus from view creation until onDestroyView.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.network.NetworkMonitor;
import cn.garnera.lib.util.AppLauncher;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.account.SecureInfo;
import cn.garnera.tool.market.event.PackageEvent;
import cn.garnera.tool.market.event.PositionEvent;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;
import cn.garnera.tool.market.utils.Navigator;
import de.greenrobot.event.EventBus;

/**
 * 账号安全
 */
public class AccountSafeFragment extends HostActivityFragment {
    @Bind(R.id.layout_title_account_safe)
    LinearLayout mTitleBar;

    @Bind(R.id.viewflipper)
    ViewFlipper mViewFlipper;

    @Bind(R.id.tv_level)
    TextView mTvLevel;

    @Bind(R.id.tv_mobile_tip)
    TextView mTvMobileTip;

    @Bind(R.id.tv_pwd_protect_tip)
    TextView mTvPwdProtectTip;

    /**
     * Cached security info; the click and event handlers read it without a null check, so it must
     * be set before they run.
     */
    SecureInfo mSecureInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.account_safe, null);
        ButterKnife.bind(this, root);

        isLoaded();


        // Paired with the unregister in onDestroyView; EventBus delivers the onEventMainThread
        // methods only while the fragment is registered.
        EventBus.getDefault().register(this);
        return root;
    }

    @OnClick(R.id.tv_title)
    void onClickTitle() {
        hostActivity.finish();
    }

    @OnClick({R.id.layout_loading_nonet, R.id.layout_loading_error})
    public void onClickReload() {
        isLoaded();
    }

    @OnClick(R.id.tv_set_net)
    public void onClickSetNet() {
        AppLauncher.openNetworkSettings(hostActivity);
    }

    @OnClick(R.id.layout_pwd_protect)
    void onClickPwdProtect() {
        // With protection already set, the protect screen opens in TYPE_SETUP mode prefilled with
        // the stored question numbers, and submitting there uses the update task. Otherwise the
        // user confirmation screen opens first with the question list.
        if (mSecureInfo.secBind) {
            Navigator.openPwdProtect(hostActivity, mSecureInfo.questionOptions, mSecureInfo.safeQ1, mSecureInfo.safeQ2, AccountPwdProtectFragment.TYPE_SETUP);
        } else {
            Navigator.openUserConfirm(hostActivity, 2, mSecureInfo.questionOptions);
        }
    }

    @OnClick(R.id.layout_bind_mobile)
    void onClickBindMobile() {
        // 账号绑定手机, 验证手机，再操作
        if (mSecureInfo.phoneBind) {
            // The intent carries type 2 and the current number for ValidateMobileFragment; with no
            // bound number, the confirmation screen opens with no question list.
            Intent intent = new Intent();
            intent.putExtra("type", 2);
            intent.putExtra("number", mSecureInfo.tel);
            BackActivity.start(hostActivity, intent, ValidateMobileFragment.class);
        } else {
            Navigator.openUserConfirm(hostActivity, 1, null);
        }
    }

    @OnClick(R.id.layout_fix_pwd)
    void onClickFixPwd() {
        BackActivity.start2(hostActivity, FixPwdFragment.class);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops events from reaching the fragment once its view is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, so views are updated directly
     * here. The event's package name value is stored as the new phone number.
     */
    public void onEventMainThread(PackageEvent event) {
        mTvMobileTip.setText(R.string.settings_account_security_setted);
        mSecureInfo.phoneBind = true;
        mSecureInfo.tel = event.getPackageName();
        isLoaded();
    }

    /**
     * Stores the event's two question numbers as the saved questions, marks protection as set,
     * then reloads.
     */
    public void onEventMainThread(PositionEvent event) {
        mTvPwdProtectTip.setText(R.string.settings_account_security_setted);
        mSecureInfo.secBind = true;
        mSecureInfo.safeQ1 = event.getFirst();
        mSecureInfo.safeQ2 = event.getSecond();
        isLoaded();
    }


    private void isLoaded() {
        // Child 0 is shown on every call, including retries from the reload views.
        mViewFlipper.setDisplayedChild(0);
        if (!NetworkMonitor.getInstance().isConnected()) {
            // When offline, the error runnable is posted with a 200 ms delay instead of running
            // immediately.
            ThreadHelper.runDelayed(new AccountSafeErrorViewRunnable(this), 200L);
        } else {
            ThreadHelper.runInBackground(new AccountSafeLoadRunnable(this));
        }
    }

    /**
     * Rebuilds the level text and both tips from mSecureInfo; each tip shows the "set" text only
     * when its flag is true.
     */
    void updateSecureViews() {
        mTvLevel.setText(mSecureInfo.secureGrade);

        if (mSecureInfo.phoneBind) {
            mTvMobileTip.setText(R.string.settings_account_security_setted);
        } else {
            mTvMobileTip.setText(R.string.settings_account_security_not_setted);
        }

        if (mSecureInfo.secBind) {
            mTvPwdProtectTip.setText(R.string.settings_account_security_setted);
        } else {
            mTvPwdProtectTip.setText(R.string.settings_account_security_not_setted);
        }


    }

}
