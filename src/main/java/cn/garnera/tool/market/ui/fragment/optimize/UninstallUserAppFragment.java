/*
 * Lists installed apps for one tab, user or system, as chosen by the SYSTEM_KEY argument, and
 * uninstalls the checked ones. LoadUserAppsTask fills the shared apps list on a background thread.
 * AppListAdapter2 shows that list and reports selection through onSelectionChanged, which updates
 * the uninstall button. The button either runs RootUninstallTask for system apps, runs
 * BatchUninstallTask when quick install and root are both on, or opens the platform uninstall
 * screen for each checked app. PackageChangeEvent removals received over EventBus drop the app
 * from the list and recompute the selection.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;
import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.util.AppLauncher;
import cn.garnera.lib.util.IoUtils;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.cleaner.StorageUtils;
import cn.garnera.tool.market.selection.ScanRecord;
import cn.garnera.tool.market.service.TSHelperService;
import cn.garnera.tool.market.ui.adapter.appmanage.AppListAdapter2;
import cn.garnera.tool.market.ui.adapter.appmanage.SelectionListener;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;
import cn.garnera.tool.market.update.PackageAction;
import cn.garnera.tool.market.update.PackageChangeEvent;
import cn.garnera.tool.market.utils.shell.RootManager;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 卸载应用
 */

public class UninstallUserAppFragment extends HostActivityFragment implements SelectionListener {

    /**
     * onCreateView reads this key; the parent fragment sets it false for the user tab and true for
     * the system tab.
     */
    public static final String SYSTEM_KEY = "system";
    @Bind(R.id.list)
    ListView mListView;
    @Bind(R.id.view_flipper)
    ViewFlipper mViewFlipper;
    @Bind(R.id.btn_uninstall)
    Button mBtnUninstall;

    AppListAdapter2 appAdapter;
    /**
     * This list is shared with appAdapter and LoadUserAppsTask. Each record's checked flag marks
     * it selected, and its type field is summed as the selection size.
     */
    ArrayList<ScanRecord> apps = new ArrayList<>();
    /**
     * Set from the SYSTEM_KEY argument in onCreateView; it chooses between the root path and the
     * user path in onCLickUninstall.
     */
    boolean isSystemApp;

    /**
     * Filled in onActivityCreated on Lollipop and later, and left null when the platform is older
     * or the service is missing.
     */
    List<UsageStats> usageStats;
    @OnClick(R.id.btn_uninstall)
    void onCLickUninstall() {
        RootManager.getInstance();
        // rootMode needs both the granted flag and a working root access check; if either fails,
        // system apps get the root prompt dialog.
        final boolean rootMode = RootManager.isRootGranted() && RootManager.getInstance()
                .hasRootAccess();
        // System apps take only the root path; without root, a dialog from layout_dialog_root is
        // shown and nothing is uninstalled.
        if (isSystemApp) {
            if (!rootMode) {
                AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                builder.setView(View.inflate(hostActivity, R.layout.layout_dialog_root, null));
                builder.create().show();
                return;
            }

            // The user cannot cancel this progress dialog, and it is handed to RootUninstallTask.
            final ProgressDialog pd = new ProgressDialog(hostActivity);
            pd.setCancelable(false);
            pd.setMessage(AppUtils.getStringById(R.string.appmana_uninstalling));
            pd.show();

            ThreadHelper.runInBackground(new RootUninstallTask(this, pd));
            return;
        }

        final ProgressDialog pd = new ProgressDialog(hostActivity);
        pd.setCancelable(false);
        pd.setMessage(AppUtils.getStringById(R.string.appmana_uninstalling));
        pd.show();
        // 开启快速安装且有root权限时静默卸载
        if (PreferenceStore.getBoolean2("config", "quick_install", false)
                && rootMode) {
            // BatchUninstallTask receives the dialog, so the dialog stays shown here. The other
            // branch dismisses it right after launching the uninstall screens.
            ThreadHelper.runInBackground(new BatchUninstallTask(this, pd));
        } else {
            // 跳转自带应用卸载界面
            for (int i = apps.size() - 1; i >= 0; i--) {
                // app.title is passed to the uninstall screen as the package; onEventMainThread
                // matches the same field against packageName.
                ScanRecord app = apps.get(i);
                if (app.checked) {
                    // 开启自动安装时通知辅助服务
                    if (PreferenceStore
                            .getBoolean2("config", "auto_install", false)) {
                        // The auto_install preference is read for each checked app, so each
                        // uninstall screen launched is preceded by its own beginInstall call.
                        TSHelperService.beginInstall();
                    }
                    AppLauncher.uninstall(hostActivity, app.title);
                }
            }
            // The dialog is dismissed right after the loop, not when the uninstalls finish.
            pd.dismiss();
        }
    }

    private void loadApps() {
        ThreadHelper.runInBackground(new LoadUserAppsTask(this));
    }

    public static void checkPackageArgs(String arg0, String arg1) {
        if (TextUtils.isEmpty(arg0)) {

        } else {
            if (TextUtils.isEmpty(arg1)) {

            }
        }
    }

    // 通过 su 执行 id 判断是否能取得 root 权限
    private static boolean isRootAvailable() {
        Process process = null;
        InputStream stream = null;
        try {
            process = Runtime.getRuntime().exec("su -c \"id\"");
            stream = process.getInputStream();
            return IoUtils.readString(stream).toLowerCase().replace(" ", "").contains("uid=0");
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
            IoUtils.closeQuietly((Closeable) stream);
        }
    }

    private static boolean hasUsageAccessSettings() {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        PackageManager packageManager = AppContext.getInstance().getPackageManager();
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    private static boolean hasUsageStatsAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            long time = System.currentTimeMillis();
            UsageStatsManager usm =
                    (UsageStatsManager) AppContext.getInstance().getSystemService(
                            Context.USAGE_STATS_SERVICE);
            List<UsageStats> stats =
                    usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, time);
            if (stats == null || stats.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called by the adapter and by onEventMainThread. With count above zero the button is enabled
     * and shows the count and the formatted size; at zero it is disabled and shows only the count.
     * Example: count 2 with size 1048576 passes 2 and StorageUtils.formatSize(1048576) to the
     * longer format.
     */
    @Override public final void onSelectionChanged(int count, long size) {
        if (count > 0) {
            mBtnUninstall.setEnabled(true);
            mBtnUninstall.setText(AppUtils.getString(R.string.appmana_button_uninstall_format_ex,
                    count, StorageUtils.formatSize(size)));
        } else {
            mBtnUninstall.setEnabled(false);
            mBtnUninstall.setText(AppUtils.getString(R.string.appmana_button_uninstall_format,
                    count));
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager mUsageStatsManager =
                    (UsageStatsManager) AppContext.getInstance()
                            .getSystemService(Context.USAGE_STATS_SERVICE);
            if (mUsageStatsManager != null) {
                // 查询最近一天的使用统计
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                long end = calendar.getTimeInMillis();
                // Example: if now is t, the query covers t minus one day up to t, and
                // INTERVAL_MONTHLY asks for monthly buckets that overlap that range.
                calendar.add(Calendar.DATE, -1);
                usageStats =
                        mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_MONTHLY,
                                calendar.getTimeInMillis(), end);
            }
        }
    }

    public UninstallUserAppFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // isSystemApp must be set before the adapter is built below, because the adapter takes it
        // as a constructor argument.
        isSystemApp = (boolean) getArgument(SYSTEM_KEY);
        RootManager.getInstance();
        // Only the granted flag goes to the adapter here; onCLickUninstall also checks
        // hasRootAccess at click time.
        boolean rootMode = RootManager.isRootGranted();

        View view = inflater.inflate(R.layout.layout_user_app_list, null);
        ButterKnife.bind(this, view);
        // The button starts disabled until the adapter reports a selection through
        // onSelectionChanged.
        this.mBtnUninstall.setEnabled(false);
        appAdapter = new AppListAdapter2(hostActivity, apps, isSystemApp, rootMode, this);
        mListView.setAdapter(appAdapter);
        ThreadHelper.runInBackground(new LoadUserAppsTask(this));
        // This registration pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only REMOVED actions are handled. The handler finds the record whose title equals the
     * removed package name, removes it, lowers the adapter's selected count if that record was
     * checked, and resends the selection. Example: if checked records with type 10 and 30 remain,
     * onSelectionChanged gets the new count and a size of 40.
     */
    public void onEventMainThread(PackageChangeEvent event) {
        int action = event.getAction();
        PackageInfo packageInfo = event.getPackageInfo();
        if (action == PackageAction.REMOVED) {
            for (Iterator<ScanRecord> it = apps.iterator(); it.hasNext(); ) {
                ScanRecord app = it.next();
                if (app.title.equals(packageInfo.packageName)) {
                    // Removing through the iterator lets the loop keep walking the list it
                    // changes. The break below stops at the first match, so a duplicate title
                    // would stay in the list.
                    it.remove();
                    appAdapter.notifyDataSetChanged();
                    if (app.checked) {
                        // 选择数量减一
                        appAdapter.setSelectedCount(appAdapter.getSelectedCount() - 1);
                    }

                    // The size is rebuilt by summing over the remaining checked records, not by
                    // subtracting the removed record's size.
                    long size = 0;
                    for (ScanRecord temp : apps) {
                        if (temp.checked) {
                            size += temp.type;
                        }
                    }
                    onSelectionChanged(appAdapter.getSelectedCount(), size);
                    break;
                }
            }
        }
    }

}
