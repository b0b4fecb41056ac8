/*
 * Settings screen for the red-envelope feature, driven by two boolean preferences in the
 * "wxin_config" store: "open" for the feature and "voice" for sound. isLoaded draws the voice row
 * and updateSwitchState draws the switch. Each lifecycle hook, event and click rewrites a
 * preference first and then redraws from the store, so the store is the single source of truth.
 * Turning the feature on goes through toggleEnvelope. It first checks that WeChat is installed and
 * recent enough, then requires the EnvelopeService accessibility service to be enabled, and shows
 * a guide popup if it is not.
 */
package cn.garnera.tool.market.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.event.NoticeEvent;
import cn.garnera.tool.market.service.EnvelopeService;
import cn.garnera.tool.market.utils.AccessUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * 微信红包拆包
 */
public class HongbaoFragment extends HostActivityFragment {

    /**
     * These views are filled by the view binder in onCreateView and cleared on unbind. They must
     * not be touched before binding.
     */
    @Bind(R.id.mIvVoice) ImageView mIvVoice;
    @Bind(R.id.mTvVoice) TextView mTvVoice;
    @Bind(R.id.mSwitch) LinearLayout mSwitch;
    @Bind(R.id.mFunctionStats) TextView mFunctionStats;

    /**
     * The popup is created anew each time toggleEnvelope needs it, and this field keeps the latest
     * one. onPause and onBackPressed use it to dismiss the popup.
     */
    PopupWindow popupWindow;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hongbao, null);
        ButterKnife.bind(this, view);

        // Both views are drawn from the stored preferences before they appear on screen. The voice
        // setting defaults to on, and the switch defaults to off.
        isLoaded();
        updateSwitchState();
        hostActivity.getStatusView()
                .setBackgroundResource(R.drawable.common_button_dadi_red);
        hostActivity.getRootView()
                .setBackgroundColor(0);

        // Registration lets NoticeEvent posts redraw the switch on the main thread. It is paired
        // with the unregister call in onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(this);

        return view;
    }

    @Override public void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(NoticeEvent event) {
        updateSwitchState();
    }

    @Override public void onPause() {
        super.onPause();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override public void onResume() {
        super.onResume();
        // The service can be turned off outside the app, so on every resume the stored "open" flag
        // is forced to false if the service is disabled. That keeps the switch from showing
        // "started" when nothing is running. An enabled service never sets the flag to true here.
        if (!AccessUtils.isServiceEnabled(hostActivity, EnvelopeService.class)) {
            PreferenceStore.putBoolean("wxin_config", "open", false);
        }
        updateSwitchState();
    }

    @Override public void onNewIntent(Intent intent) {
        // Any new intent delivered through the host sets "open" to true unconditionally, without
        // the WeChat or service checks that toggleEnvelope makes.
        PreferenceStore.putBoolean("wxin_config", "open", true);
        updateSwitchState();
    }

    @Override public boolean onBackPressed() {
        // While the guide popup is showing, back closes only the popup and returns true to consume
        // the press. Otherwise the host decides.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return super.onBackPressed();
    }

    private void isLoaded() {
        // getBoolean2 with default true means a store that has never been written shows voice as
        // on.
        boolean voice = PreferenceStore.getBoolean2("wxin_config", "voice", true);
        if (voice) {
            mIvVoice.setImageResource(R.drawable.hongbao_btn_switch_on);
            mTvVoice.setText(R.string.hongbao_voice_on);
        } else {
            mIvVoice.setImageResource(R.drawable.hongbao_btn_switch_off);
            mTvVoice.setText(R.string.hongbao_voice_off);
        }
    }

    private void updateSwitchState() {
        String cfg_file = "wxin_config";
        String open_sp_key = "open";
        boolean open = PreferenceStore.getBoolean2(cfg_file, open_sp_key, false);
        if (open) {
            // The switch is a LinearLayout whose child slides by gravity. Right means started and
            // left means stopped.
            mSwitch.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            mFunctionStats.setText(R.string.txt_started);
        } else {
            mSwitch.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            mFunctionStats.setText(R.string.txt_stopped);
        }
    }

    /**
     * @return 0 if usable, 1 if WeChat is not installed, 2 if its version is too old
     */
    private int getWeChatStatus() {
        // Returns 0 when WeChat is usable. Installation is looked up through the package manager,
        // and only the first three characters of versionName are compared against 6.1.
        try {
            PackageInfo wxInfo = hostActivity.getPackageManager()
                    .getPackageInfo("com.tencent.mm", 0);
            String wxVersion = wxInfo.versionName;
            // For example, "6.3.31" becomes "6.3", which parses to 6.3. Then 6.3 - 6.1 is about
            // 0.2, which is not negative, so the check passes. "6.0.2" becomes "6.0", giving a
            // result of about -0.1, so the method returns 2.
            wxVersion = wxVersion.substring(0, Math.min(wxVersion.length(), 3));
            try {
                float delt = Float.parseFloat(wxVersion) - 6.1f;
                // Writing !(delt >= 0f) instead of delt < 0f also rejects NaN, for example when
                // the prefix is "NaN".
                if (!(delt >= 0f)) {
                    return 2;
                }
            } catch (NumberFormatException e) {
                // If the three-character prefix is not a number, the version is accepted only when
                // it starts with 7 or 8.
                if (!wxVersion.startsWith("7") && !wxVersion.startsWith("8")) {
                    return 2;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package means WeChat is not installed, and the method returns 1.
            e.printStackTrace();
            return 1;
        }
        return 0;
    }

    private void toggleEnvelope() {
        // preCheck.
        int status = getWeChatStatus();
        if (status == 1) {
            ToastUtils.showToast(hostActivity, "您还没有安装微信, 无法使用.", Toast.LENGTH_SHORT);
            return;
        }
        if (status == 2) {
            ToastUtils.showToast(hostActivity, "您的微信版本过低, 请升级到最新版.", Toast.LENGTH_SHORT);
            return;
        }

        // The analytics event is recorded only after the WeChat checks pass.
        MobclickAgent.onEvent(hostActivity, "hb_click_open_button");

        String cfg_file = "wxin_config";
        String open_sp_key = "open";
        boolean open = PreferenceStore.getBoolean2(cfg_file, open_sp_key, false);
        // Turning off needs no further check. Turning on is stored only when the accessibility
        // service is already enabled. Otherwise the popup is shown and "open" stays false.
        if (open) {
            PreferenceStore.putBoolean(cfg_file, open_sp_key, !open);
            updateSwitchState();
        } else {
            if (!AccessUtils.isServiceEnabled(hostActivity, EnvelopeService.class)) {
                // service not enabled yet: show the popup
                popupWindow = new PopupWindow(hostActivity);
                View view = View.inflate(hostActivity, R.layout.act_hongbao_popup, null);
                popupWindow.setContentView(view);
                popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                // Giving the popup a non-null background drawable is what lets it react to outside
                // touches and the back key on older Android releases.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // The popup is anchored to the fragment's root view at the top-left corner with
                // zero offset. Because its size is MATCH_PARENT, it covers the whole window.
                popupWindow.showAtLocation(getView(), Gravity.TOP | Gravity.LEFT, 0, 0);
                // The dismiss button's listener receives this fragment so that it can act on the
                // popup.
                view.findViewById(R.id.mDismiss)
                        .setOnClickListener(new HongbaoDismissClickListener(this));
            } else {
                PreferenceStore.putBoolean(cfg_file, open_sp_key, !open);
                updateSwitchState();
            }
        }
    }

    @OnClick({ R.id.mSwitch, R.id.mIvBack, R.id.mLayoutVoice, R.id.mVIP })
    void onClick(View view) {
        // The ids are compared against the four ids wired by the binder. mVIP matches none of the
        // branches, so a click on it does nothing here.
        final int id = view.getId();
        if (id == R.id.mSwitch) {
            toggleEnvelope();
        } else if (id == R.id.mIvBack) {
            hostActivity.finish();
        } else if (id == R.id.mLayoutVoice) {
            // The "voice" preference is flipped in the store first, and then the row is redrawn
            // from the stored value.
            PreferenceStore.toggleBoolean("wxin_config", "voice");
            isLoaded();
        }
    }
}
