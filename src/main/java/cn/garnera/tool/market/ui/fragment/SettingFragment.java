/*
 * Settings screen whose switches mirror values in the "config" preference store and whose other
 * rows open screens, start an update check or add a shortcut. onCreateView binds the views, then
 * isLoaded seeds each switch from preferences or from the accessibility service state before
 * installing change listeners. While the view exists, the fragment is registered on the default
 * event bus, so an UpdateEvent can resync the auto-install switch with the service. Quick install
 * is switched on only after two root checks pass. The auto-install switch is disabled, so it shows
 * the service state rather than taking taps.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.event.UpdateEvent;
import cn.garnera.tool.market.service.TSHelperService;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.widget.dialog.MessageDialog;
import cn.garnera.tool.market.update.UpdateManager;
import cn.garnera.tool.market.utils.AccessUtils;
import cn.garnera.tool.market.utils.LauncherHelper;
import cn.garnera.tool.market.utils.ShortcutUtils;
import cn.garnera.tool.market.utils.shell.RootManager;

import com.kyleduo.switchbutton.SwitchButton;

public class SettingFragment extends HostActivityFragment {

    @Bind(R.id.fragment_setting_tv_download_path)
    TextView mTvDownloadPath;

    @Bind(R.id.fragment_setting_tv_cur_version)
    TextView mTvCurVersion;

    @Bind(R.id.fragment_setting_btn_pop_install)
    SwitchButton mSbPopInstall;

    @Bind(R.id.fragment_setting_btn_quick_install)
    SwitchButton mSbQuickInstall;

    @Bind(R.id.fragment_setting_btn_auto_install)
    SwitchButton mSbAutoInstall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params on the root of fragment_setting are not
        // resolved against the container.
        View contentView = inflater.inflate(R.layout.fragment_setting, null);
        ButterKnife.bind(this, contentView);
        // Must come after ButterKnife.bind, because isLoaded reads and configures the bound
        // switches.
        isLoaded();

        // The path is only displayed here, built from the external storage root each time the view
        // is created.
        mTvDownloadPath.setText(Environment.getExternalStorageDirectory() + "/thinksky/newmarket/download/");
        mTvCurVersion.setText(AppUtils.getString(R.string.settings_current_version,
                UpdateManager.getInstance().getVersionName()));

        // Paired with the unregister in onDestroyView, so UpdateEvents reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);

        return contentView;
    }

    @Override
    public void onDestroyView() {

        // Unregistered before the view is destroyed, so onEventMainThread does not run against a
        // torn-down view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @OnClick({R.id.global_title_bar})
    void onClickTitle() {
        hostActivity.finish();
    }

    @OnClick({R.id.fragment_setting_btn_pop_install})
    void onClickPopInstall() {
        PreferenceStore.remove2("config", "pop_install");
        mSbPopInstall.toggle();
    }

    @OnClick({R.id.fragment_setting_btn_create_one_key_clean})
    void onClickCreateOneKeyClean() {
        if (LauncherHelper.queryShortcut(hostActivity, AppUtils.getPackageName()+"/.ui.activity.OneKeyCleanActivity") != 0) {
            ShortcutUtils.addOneKeyCleanShortcut(hostActivity);
        }
        ToastUtils.show(hostActivity, R.string.setting_tips);
    }

    @OnClick({R.id.fragment_setting_btn_quick_install})
    void onClickQuickInstall() {
        // The stored preference, not the switch's displayed state, decides which way this click
        // goes.
        boolean isCheck = PreferenceStore.getBoolean2("config", "quick_install", false);
        // Turning quick install off needs no checks: the switch and the stored value are cleared
        // together.
        if (isCheck) {
            mSbQuickInstall.setChecked(false,false);
            PreferenceStore.putBoolean("config", "quick_install", false);
        } else {
            // Called only for its effect; the returned instance is discarded.
            RootManager.getInstance();
            // There are two gates: the device must report root at all, and then this app must
            // actually get root access. Failing either gate leaves both the switch and the stored
            // preference unchanged.
            if (!RootManager.isRootGranted()) {
                ToastUtils.show(hostActivity, R.string.setting_no_need_root, Toast.LENGTH_SHORT);
                return;
            }

            if (RootManager.getInstance().hasRootAccess()) {
                mSbQuickInstall.setChecked(true,false);
                PreferenceStore.putBoolean("config", "quick_install", true);
            } else {//应该是已经获取了ROOT权限但是ROOT管理器拒绝给本应用ROOT权限。
                ToastUtils.show(hostActivity, R.string.setting_no_root_access, Toast.LENGTH_SHORT);
            }
        }
    }

    @OnClick({R.id.fragment_setting_btn_auto_install})
    void onClickAutoInstall() {
        // When the accessibility service is off, a dialog is shown whose positive button is
        // handled by SettingDialogListener. When it is on, the system accessibility settings open
        // directly.
        if (!AccessUtils.isServiceEnabled(hostActivity, TSHelperService.class)) {
            MessageDialog dialog = new MessageDialog(hostActivity);
            dialog.addDefaultContent();
            dialog.addPositiveButton(new SettingDialogListener(this));
            dialog.show();
        } else {
            AccessUtils.openAccessibilitySettings(hostActivity);
        }
    }

    @OnClick({R.id.fragment_setting_btn_check_update})
    void onClickCheckUpdate() {
        UpdateManager.getInstance().checkUpdate(hostActivity, true);
    }

    @OnClick({R.id.fragment_setting_btn_help})
    void onClickAbout() {
        // Both entry points open a separate fragment through BackActivity.start2 and do not finish
        // the host activity.
        BackActivity.start2(hostActivity, AboutFragment.class);
    }

    @OnClick({R.id.fragment_setting_btn_feedback})
    void onClickFeedBack() {
        BackActivity.start2(hostActivity, FeedbackFragment.class);
    }

    @OnClick({R.id.fragment_setting_btn_root})
    void onClickRoot() {
    }

    /**
     * The event's contents are ignored. The auto-install switch and the stored "auto_install"
     * value are both reset from the live service state, keeping them equal.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(UpdateEvent event) {
        boolean isAutoInstallOpen = AccessUtils.isServiceEnabled(hostActivity, TSHelperService.class);
        mSbAutoInstall.setChecked(isAutoInstallOpen,false);
        PreferenceStore.putBoolean("config", "auto_install", isAutoInstallOpen);
    }

    /**
     * Quick install defaults to off and pop install to on when nothing is stored. Auto install
     * always follows the accessibility service, never a preference. The pop and quick listeners
     * are attached only after their initial setChecked calls, so seeding cannot trigger them.
     */
    private void isLoaded() {
        boolean isQuickInstallOpen = PreferenceStore.getBoolean2("config", "quick_install", false);
        mSbQuickInstall.setChecked(isQuickInstallOpen, false);

        boolean isPopInstallOpen = PreferenceStore.getBoolean2("config", "pop_install", true);
        mSbPopInstall.setChecked(isPopInstallOpen, false);
        mSbPopInstall.setOnCheckedChangeListener(new PopInstallCheckedListener(this));

        mSbQuickInstall.setOnCheckedChangeListener(new QuickInstallCheckedListener(this));
        boolean isAutoInstallOpen = AccessUtils.isServiceEnabled(hostActivity, TSHelperService.class);
        mSbAutoInstall.setChecked(isAutoInstallOpen,false);
        // Disabled so direct taps cannot change it. Within this class, only the UpdateEvent
        // handler changes its state afterwards.
        mSbAutoInstall.setEnabled(false);
    }


    private void removeArgument(String msg) {
        ThreadHelper.runOnUiThread(new ShowDialogRunnable(this, msg));
    }
}
