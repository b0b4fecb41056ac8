/*
 * Main screen with five tabs: a RadioLayout selects which child fragment the ContentLayout shows.
 * onCreateView restores the tab, handles a one-shot splash ad and push entity passed as arguments,
 * and starts the update, search-word, shortcut and daily-statistics jobs. Later pushes or tab
 * changes arrive through onNewIntent. EventBus delivers network changes and app-list changes, the
 * latter refreshing the badge of updatable apps. Registration on EventBus lasts from onCreateView
 * until onDestroyView.
 */
package cn.garnera.tool.market.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.lib.net.http.HttpRequest;
import cn.garnera.lib.network.NetworkChangeEvent;
import cn.garnera.lib.network.NetworkMonitor;
import cn.garnera.lib.ui.widget.RadioLayout;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.lib.util.Rc4Cipher;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.cleaner.StatusReporter;
import cn.garnera.tool.market.entity.PushEntity;
import cn.garnera.tool.market.entity.PushUpdateEntity;
import cn.garnera.tool.market.entity.market.SplashAdEntity;
import cn.garnera.tool.market.ui.activity.MyGameActivity;
import cn.garnera.tool.market.ui.dialog.BottomTipsDialog;
import cn.garnera.tool.market.ui.widget.BadgeView;
import cn.garnera.tool.market.ui.widget.ContentLayout;
import cn.garnera.tool.market.update.AppListChangedEvent;
import cn.garnera.tool.market.update.AppUpdateManager;
import cn.garnera.tool.market.update.SearchWordManager;
import cn.garnera.tool.market.update.UpdateManager;
import cn.garnera.tool.market.utils.HongbaoActivationUtil;
import cn.garnera.tool.market.utils.Navigator;
import cn.garnera.tool.market.utils.ShortcutUtils;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

/**
 * 主界面Fragment
 */
public class MainFragment extends HostActivityFragment {

    /**
     * These are the argument, intent and saved-state keys. They are shared with code that starts
     * this screen, so renaming one breaks that hand-off.
     */
    public static final String KEY_AD = "ad";
    public static final String KEY_PUSH = "push";
    public static final String KEY_INDEX = "index";
    @Bind(R.id.mContentLayout) ContentLayout mContentLayout;
    @Bind(R.id.mRadioLayout) RadioLayout mRadioLayout;
    @Bind(R.id.mTvNumber) BadgeView mTvNumber;
    /**
     * Holds the push being handled. It is set from the fragment arguments or from onNewIntent, and
     * read by isLoaded.
     */
    PushEntity pushEntity;
    /**
     * 开机启动广告
     */
    private SplashAdEntity splashAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main, null);
        ButterKnife.bind(this, view);

        // The ad and push are removed from the arguments after they are read. Arguments survive
        // fragment recreation, so leaving them in place would open the ad or replay the push again
        // after a configuration change.
        if (hasArgument(KEY_AD)) {
            splashAd = (SplashAdEntity) getArgument(KEY_AD);
            getArguments().remove(KEY_AD);
        }
        // 获取push消息处理
        boolean hasPush = hasArgument(KEY_PUSH);
        if (hasPush) {
            pushEntity = (PushEntity) getArgument(KEY_PUSH);
            getArguments().remove(KEY_PUSH);
        }

        // The order of these names defines the tab indices used by RadioLayout, the saved index
        // and the intent index. Only tab 0 receives a bundle, with type 3.
        String[] names = new String[] { MainHomeFragment.class.getName(),
                MainGameFragment.class.getName(), GameTabsFragment.class.getName(),
                NewsBannerFragment.class.getName(), MainManageFragment.class.getName() };

        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);

        Bundle[] bundles = new Bundle[] { bundle, null, null, null, null };
        int index = 0;

        // 恢复配置
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt(KEY_INDEX);
        } else if (getArguments() != null && getArguments().containsKey("index")) {
            index = getArguments().getInt(KEY_INDEX);
        }
        mRadioLayout.setSelectedIndex(index);
        mRadioLayout.setOnSelectListener(new MainFragmentTabListener(this));
        // The RadioLayout selection and the ContentLayout index are set to the same value, so the
        // tab bar and the visible page start out in agreement.
        mContentLayout.init(getChildFragmentManager(), names, bundles, index);

        UpdateManager.getInstance().checkUpdate(hostActivity, false);
        if (splashAd != null) {
            // Type 1 opens the ad URL as a web page, and type 2 treats the URL as an app id for
            // the detail page. Any other type is ignored. The field is cleared in every case.
            if (splashAd.type == 1) {
                Navigator.openWebPage(hostActivity, splashAd.title, splashAd.url);
            } else if (splashAd.type == 2) {
                Navigator.openAppDetailWithTag(hostActivity, splashAd.url, "androidm_ad");
            }
            splashAd = null;
        }
        if (hasPush) {
            isLoaded();
        }
        // The badge handler is called directly once so the count is correct immediately.
        // Registering on EventBus does not replay earlier AppListChangedEvent posts.
        onEventMainThread(new AppListChangedEvent());
        EventBus.getDefault().register(this);

        // 提交首次检测更新失败请求
        if (AppUpdateManager.getInstance()
                .isRequestFailed()) {
            AppUpdateManager.getInstance()
                    .refreshAsync();
        }

        // check search words
        if (SearchWordManager.getInstance()
                           .getRandomWords()
                           .size() == 0) {
            SearchWordManager.getInstance()
                    .loadRandomWords();
        }

        checkShortcuts();

        postOpenDay();

        return view;
    }

    /**
     * JSONObject.put can throw. Because one try block covers every put, an error stops the
     * remaining puts, and whatever was added up to that point is returned.
     */
    private static String buildStatsJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", AppUtils.getDeviceId());
            json.put("uid2", StatusReporter.getUid());
            json.put("client_v_code", AppUtils.getVersionCode());
            json.put("client_v_name", AppUtils.getVersionName());
            json.put("dev_sdk", Build.VERSION.SDK_INT);
            json.put("build.board", Build.BOARD);
            json.put("build.manufacturer", Build.MANUFACTURER);
            json.put("build.product", Build.PRODUCT);
            json.put("channel", AppContext.getChannel());
            json.put("self_bid", AppUtils.getPackageName());
            json.put("debug", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // posts the encrypted startup statistics at most once per day
    private void postOpenDay() {
        long ref = PreferenceStore.getLong2("config", "post_open_day");
        // The stored value is compared against the current time divided by 0x5265c00. A request is
        // queued only when the two differ, and the callback receives the new quotient. If the
        // request is never completed, later launches keep retrying.
        if (ref != System.currentTimeMillis() / 0x5265c00){
            String postJson = buildStatsJson();
            HttpRequest req = new HttpRequest();
            req.setMethod("POST");
            req.setUrl("http://stats.market.example/?r=count/firstStartAndroid");
            // The JSON text is encrypted with RC4 using a fixed key before it is sent as the raw
            // POST body. Both strings use the platform default charset.
            req.setEntity(new ByteArrayEntity(Rc4Cipher.rc4Crypt(postJson.getBytes(), "STATS_KEY_PLACEHOLDER".getBytes())));
            req.setCallback(new ConfigPostOpenDayCallback(this, System.currentTimeMillis() / 0x5265c00));
            RequestExecutor.getInstance().enqueue(req);
        }
    }

    // check create shortcut.
    private void checkShortcuts() {
        // my game
        long time = PreferenceStore.getLong2("config", "my_game_create_time");
        // This branch runs only on API 17 or later, and only once at least 604800000 ms have
        // passed since the stored "my_game_create_time". The shortcut is then handed to
        // ShortcutUtils to schedule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && System.currentTimeMillis() - time >= 604800000L) {
            ShortcutUtils.scheduleGameShortcut(MyGameActivity.class.getName(),
                    AppUtils.getStringById(R.string.__my_game));
        }

        // hb shortcut. & main shortcut.
        boolean firstLaunch = PreferenceStore.getBoolean2("config", "first_create_shortcut", true);
        if (firstLaunch) {
            // The flag is cleared before the shortcut is added, so this branch runs at most once
            // per install even if adding the shortcut fails.
            PreferenceStore.putBoolean("config", "first_create_shortcut", false);

            // HongbaoActivationUtil decides whether the first shortcut is the red-envelope one or
            // the main-app one. Exactly one of the two is added.
            if (HongbaoActivationUtil.isBeforeCutoff()) {
                ShortcutUtils.addHongbaoShortcut(hostActivity);
            } else {
                ShortcutUtils.addMainShortcut(hostActivity);
            }
        }
        // qclean
        boolean firstCreateQCleanShortcut = PreferenceStore.getBoolean2("config",
                "first_create_qclean_shortcut", true);
        // The quick-clean shortcut has its own one-shot flag, so it is still added on an install
        // that already used "first_create_shortcut".
        if (firstCreateQCleanShortcut) {
            PreferenceStore.putBoolean("config",
                    "first_create_qclean_shortcut", false);
            ShortcutUtils.addOneKeyCleanShortcut(hostActivity);
        }
    }


    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The index is read from the content layout, not the radio layout. It is restored in
        // onCreateView.
        outState.putInt(KEY_INDEX, mContentLayout.getCurrentIndex());
    }

    private void isLoaded() {
        if (pushEntity != null) {
            // Dispatches on the push action code, and unknown codes do nothing. The meaning of
            // action_content depends on the code: a package name for 1 and 4, a URL for 2, and a
            // topic id for 3.
            switch (pushEntity.action) {
                case 1:
                    try {
                        String stringExtra = pushEntity.action_content;
                        // Any exception here, for example when the package has no launch intent,
                        // leads to a toast and the package's detail page instead.
                        Intent intent =
                                AppContext.getInstance().getPackageManager().getLaunchIntentForPackage(stringExtra);
                        AppContext.getInstance().startActivity(intent);
                    } catch (Exception e) {
                        String action_content = pushEntity.action_content;
                        Toast.makeText(getActivity(), R.string.msg_start_app_failed,
                                Toast.LENGTH_LONG).show();
                        FragmentActivity av = getActivity();
                        String pkname = action_content;
                        Navigator.openAppDetail(av, pkname);
                    }
                    break;
                case 2:
                    Navigator.openWebPage(hostActivity, pushEntity.title, pushEntity.action_content);
                    break;
                case 3:
                    // The topic id is appended directly to a fixed path to build the list URL.
                    String url = "http://api.market.example/topics/" + pushEntity.action_content;
                    MobclickAgent.onEvent(getActivity(), "openOneTopic");
                    Navigator.openAppRichList(getActivity(), pushEntity.title, url, "");
                    break;
                case 4:
                    String pkName = pushEntity.action_content;
                    Navigator.openAppDetail(hostActivity, pkName);
                    break;
                case 5:
                    if (pushEntity instanceof PushUpdateEntity) {
                        // The dialog appears only when the push version is newer than the
                        // installed version code. For example, ver 120 against installed 118 shows
                        // the dialog, while 118 returns without showing it.
                        if (((PushUpdateEntity)pushEntity).ver <= UpdateManager.getInstance().getVersionCode()) {
                            return;
                        }
                        BottomTipsDialog dialog = BottomTipsDialog.newInstance(((PushUpdateEntity) pushEntity).content,AppUtils.getStringById(R.string.btn_update));
                        dialog.setClickListener(new MainFragmentPushClickListener(this));
                        dialog.show(getFragmentManager(), "BottomTipsDialog");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A finishing host ignores the intent, so that no dialog or navigation starts on a closing
        // activity.
        if (hostActivity.isFinishing()) {
            return;
        }
        Serializable serializable = intent.getSerializableExtra(KEY_PUSH);
        // A push extra takes priority over a tab change. Without one, a missing "index" extra
        // falls back to 0, which switches to the first tab.
        if (serializable != null && serializable instanceof PushEntity) {
            pushEntity = (PushEntity) serializable;
            isLoaded();
        } else {
            int index = intent.getIntExtra(KEY_INDEX, 0);
            // The radio selection and the content page are both updated, so the two stay in
            // agreement.
            mRadioLayout.setSelectedIndex(index);
            mContentLayout.setCurrentIndex(index);
        }
    }

    @Override public void onDestroyView() {
        // This unregister is paired with the register call in onCreateView. A recreated view
        // registers again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEventMainThread(NetworkChangeEvent event) {
        // 监听网络变化事件
        if (NetworkMonitor.getInstance()
                .isConnected()) {
            if (AppUpdateManager.getInstance()
                    .isRequestFailed()) {
                AppUpdateManager.getInstance()
                        .refreshAsync();
            }
        }
    }

    public void onEventMainThread(AppListChangedEvent event) {
        int updateableApps =
                AppUpdateManager.getInstance()
                        .getUpdatableApps()
                        .size();
        // A positive count shows the badge with the number, for example "3". Zero hides it.
        if (updateableApps > 0) {
            mTvNumber.show();
            mTvNumber.setText(String.valueOf(updateableApps));
        } else {
            mTvNumber.hide();
        }
    }
}
