/*
 * Drives the phone-management tab: it shows memory and storage gauges and an updatable-app badge,
 * and has rows that open the optimize, uninstall, settings, update and hongbao screens.
 * onCreateView binds the views, sets the badge once and then subscribes to the event bus, so later
 * storage and app-list events refresh the storage gauge and the badge on the main thread.
 * onLazyLoad fills both gauges. isLoaded runs a memory boost that kills background processes,
 * animates the gauge and schedules a gauge refresh and a result toast. The boost is guarded by a
 * ten-second cooldown and the optimizing flag.
 */
package cn.garnera.tool.market.ui.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.event.StatusEvent;
import cn.garnera.tool.market.cleaner.ProcessMemory;
import cn.garnera.tool.market.cleaner.StorageUtils;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.fragment.optimize.AutostartFragment;
import cn.garnera.tool.market.ui.fragment.optimize.MemoryOptimizeFragment;
import cn.garnera.tool.market.ui.fragment.optimize.StorageOptimizeFragment;
import cn.garnera.tool.market.ui.fragment.optimize.UninstallAppFragment;
import cn.garnera.tool.market.ui.widget.BadgeView;
import cn.garnera.tool.market.ui.widget.OptimizeTopView;
import cn.garnera.tool.market.update.AppListChangedEvent;
import cn.garnera.tool.market.update.AppUpdateManager;
import cn.garnera.tool.market.utils.Navigator;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

public class MainManageFragment extends HostActivityFragment {

    @Bind(R.id.top_view)
    OptimizeTopView mMainPageTopView;
    @Bind(R.id.tv_number)
    BadgeView mTvNumber;

    /**
     * Set when a boost starts; while true, further boost requests only show a toast. It is cleared
     * by ManageRefreshTask when the gauges reload.
     */
    boolean optimizing = false;

    @OnClick(R.id.lay_phone_up)
    void onClickUpdate() {
        Navigator.openAppUpdate(hostActivity);
    }

    @OnClick(R.id.lay_bao_up)
    void onClickHongBao() {
        Navigator.openHongbao(hostActivity);
    }

    @OnClick(R.id.lay_mem)
    void onClickMem() {
        BackActivity.start2(hostActivity, MemoryOptimizeFragment.class);
    }

    @OnClick(R.id.lay_sd)
    void onClickSd() {
        BackActivity.start2(hostActivity, StorageOptimizeFragment.class);
    }

    @OnClick(R.id.lay_auto_start)
    void onClickAutoStart() {
        BackActivity.start2(hostActivity, AutostartFragment.class);
    }

    @OnClick(R.id.lay_uninstall)
    void onClickUninstallApp() {
        BackActivity.start2(hostActivity, UninstallAppFragment.class);
    }

    @OnClick(R.id.lay_setting)
    void onClickSetting() {
        MobclickAgent.onEvent(hostActivity, "openSetting");
        BackActivity.start2(hostActivity, SettingFragment.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_page, null);
        ButterKnife.bind(this, rootView);
        mMainPageTopView.setListener(new ManageTabSelectListener(this));
        // Calls the app-list handler directly so the badge shows the current updatable count as
        // soon as the view exists, without waiting for a posted AppListChangedEvent.
        onEventMainThread(new AppListChangedEvent());
        // Registering after binding keeps handlers from running against unbound views; the
        // unregister in onDestroyView is its pair.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public final void onLazyLoad() {
        super.onLazyLoad();
        // The value is multiplied by 100 before the long division so whole percents survive: with
        // 1000 of 4000 units available, 1000*100/4000 = 25, and the gauge gets 100 - 25 = 75.
        int usedMemoryRatio = (int) (ProcessMemory.getAvailableMemory(
                getActivity()) * 100 / ProcessMemory.getTotalMemory());
        mMainPageTopView.setMemoryPercent(100 - usedMemoryRatio);
        // A total of zero gives a ratio of 0, so the storage gauge shows 100 instead of dividing
        // by zero.
        int usedStorageRatio = (StorageUtils.getTotalSpace(getActivity()) == 0 ? 0 :
                (int) (StorageUtils.getAvailableSpace(getActivity()) * 100 / StorageUtils.getTotalSpace(getActivity())));
        mMainPageTopView.setStoragePercent(100 - usedStorageRatio);
    }

    public void onEventMainThread(StatusEvent event) {
        // Only the storage gauge is recomputed, with the same formula as onLazyLoad; the memory
        // gauge is left as it is.
        int usedStorageRatio = (StorageUtils.getTotalSpace(getActivity()) == 0 ? 0 :
                (int) (StorageUtils.getAvailableSpace(getActivity()) * 100 / StorageUtils.getTotalSpace(getActivity())));
        mMainPageTopView.setStoragePercent(100 - usedStorageRatio);
    }

    public void onEventMainThread(AppListChangedEvent event) {
        int updatableCount = AppUpdateManager.getInstance().getUpdatableApps().size();
        if (updatableCount > 0) {
            mTvNumber.show();
            mTvNumber.setText(String.valueOf(updatableCount));
        } else {
            mTvNumber.hide();
        }
    }

    public void isLoaded() {
        MobclickAgent.onEvent(hostActivity, "Manage_Clean_Memory");
        // A boost within 10 seconds of the stored time only shows the recently-optimized toast;
        // that time is written only when a boost actually starts below.
        if (System.currentTimeMillis() - PreferenceStore.getLong2("config", "last_memory_optimize_time") < 10 * 1000) {
            ToastUtils.show(hostActivity, R.string.memory_optimized_recently);
            return;
        }
        ActivityManager am = (ActivityManager) hostActivity.getSystemService(Context.ACTIVITY_SERVICE);
        long nativeFreed = 0;
        Map<String, ArrayList<Integer>> killableProcesses = ProcessMemory.getKillableProcesses();
        // Each process name's summed PSS is added to the freed total before that name is killed.
        // This happens before the optimizing check, so a tap during a running boost still kills
        // processes and then only shows the in-progress toast.
        for (Map.Entry<String, ArrayList<Integer>> entry : killableProcesses.entrySet()) {
            nativeFreed += ProcessMemory.getProcessesPss(entry.getValue());
            am.killBackgroundProcesses(entry.getKey());
        }
        // When nothing was freed, the same recently-optimized toast appears and neither the
        // timestamp nor the optimizing flag is set.
        if (nativeFreed <= 0) {
            ToastUtils.show(hostActivity, R.string.memory_optimized_recently);
            return;
        }
        if (!optimizing) {
            long totalMemory = ProcessMemory.getTotalMemory();
            // Read after the kills and passed to the animation as 100 minus this value, the same
            // form onLazyLoad uses.
            int beforeTxt = (int) (ProcessMemory.getAvailableMemory(hostActivity) * 100 / totalMemory);
            optimizing = true;
            // The 5-second task is what resets optimizing; the toast, showing nativeFreed as a
            // readable size, comes after 2 seconds.
            ThreadHelper.runDelayed(new ManageRefreshTask(this), 5000);
            mMainPageTopView.startMemoryOptimize(100 - beforeTxt);
            PreferenceStore.putLong("config", "last_memory_optimize_time", System.currentTimeMillis());
            final String optimizeText = hostActivity.getString(R.string.accelerate_frag_manual_boost,
                    Formatter.formatFileSize(hostActivity, nativeFreed));
            ThreadHelper.runDelayed(new ManageToastTask(this, optimizeText), 2000);
        } else {
            ToastUtils.show(hostActivity, R.string.memory_optimizing, Toast.LENGTH_SHORT);
        }
    }
}
