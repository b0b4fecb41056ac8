/*
 * Shows the apps that have updates and the ignored apps, both read from the AppUpdateManager
 * singleton, in a list inside a ViewFlipper. The flipper shows child 0 after a successful check,
 * child 1 while loading and child 2 on failure. onCreateView builds the adapter over the manager's
 * two lists, starts a check and registers with EventBus. When an AppListChangedEvent arrives,
 * onEventMainThread either shows the error page or redraws the list. After creation and after
 * every event, the update-all button's label and visibility are worked out from the total file
 * size of the updatable apps.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.network.NetworkMonitor;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.lib.util.AppLauncher;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.cleaner.StorageUtils;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.entity.market.AppDetailEntity;
import cn.garnera.tool.market.ui.adapter.RelatedAppsAdapter;
import cn.garnera.tool.market.ui.widget.CustomRefreshLayout;
import cn.garnera.tool.market.ui.widget.controller.AlphaTitleLayout;
import cn.garnera.tool.market.ui.widget.dialog.MessageDialog;
import cn.garnera.tool.market.update.AppListChangedEvent;
import cn.garnera.tool.market.update.AppUpdateManager;

import de.greenrobot.event.EventBus;

public class AppUpdateFragment extends HostActivityFragment {

    @Bind(R.id.viewFlipper)
    ViewFlipper mViewFlipper;
    @Bind(R.id.swipe_refresh_layout)
    CustomRefreshLayout mRefreshLayout;
    @Bind(R.id.layout_title)
    AlphaTitleLayout mLayoutTitle;
    @Bind(R.id.app_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.btn_update_all)
    Button mUpdateAllButton;

    /**
     * Created in onCreateView and redrawn from onEventMainThread whenever the manager reports a
     * change.
     */
    private RelatedAppsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated with a null parent, and the new view is returned to the fragment
        // framework.
        View rootView = inflater.inflate(R.layout.fragment_app_update, null);
        // Must run before any use of the bound fields, which stay null until then.
        ButterKnife.bind(this, rootView);
        mLayoutTitle.setDefaultTitle();
        mRefreshLayout.setColorSchemeColors(AppUtils.getColor2(R.color.theme_color));

        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new RelatedAppsAdapter(hostActivity, AppUpdateManager.getInstance().getUpdatableApps(),
            AppUpdateManager.getInstance().getIgnoredApps());
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(
                new AppUpdateRefreshListener(this));
        // Passing true switches to the loading page only when both lists are empty, so a restored
        // fragment that already has data keeps showing it.
        loadUpdates(true);
        // Sets the update-all button from whatever data the manager already holds, before any
        // change event arrives.
        isLoaded();
        // Registers only after the views and the adapter exist, because the event handler touches
        // both. Events posted before this point are not received.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view teardown continues, so no later event reaches views that are
        // being released.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @OnClick({R.id.btn_reload, R.id.tv_retry})
    public void onClickReload() {
        loadUpdates(true);
    }


    @OnClick(R.id.btn_set_net)
    public void onClickSetNet() {
        AppLauncher.openNetworkSettings(hostActivity);
    }

    @OnClick(R.id.btn_update_all)
    public void onClickUpdateAll() {
        // There are three outcomes. Offline, a toast appears and nothing is queued. Below Android
        // M, storage permission is granted at install time, so every updatable app is added to the
        // download queue right away. On M and later without the permission, a dialog explains the
        // need, and its positive button is handed to StoragePermissionRequester.
        if (!NetworkMonitor.getInstance().isConnected()) {
            ToastUtils.show(getContext(), R.string.error_connect_failed, Toast.LENGTH_SHORT);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            AppUtils.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            // 读写权限获取成功，可以下载
            DownloadManager.getInstance().addAll(getContext(),
                AppUpdateManager.getInstance().getUpdatableApps());
        } else {
            // 弹对话框提示存储权限
            MessageDialog dialog = new MessageDialog(getContext());
            dialog.setMessage(AppUtils.getStringById(R.string.permission_explain_storage));
            dialog.addPositiveButton(new StoragePermissionRequester(this));
            dialog.show();
        }
    }

    /**
     * showLoading only flips to the loading page when both lists are empty. Offline,
     * AppUpdateHideLoadingRunnable is scheduled after 200 ms instead of starting a check. Online,
     * refreshAsync starts only when no check is in progress, so repeated reload taps do not start
     * overlapping checks. The outcome then comes back as an AppListChangedEvent.
     */
    void loadUpdates(boolean showLoading) {
        boolean isEmpty = isUpdateListEmpty();
        if (isEmpty && showLoading) {
            mViewFlipper.setDisplayedChild(1);
        }
        if (!NetworkMonitor.getInstance().isConnected()) {
            ThreadHelper.runDelayed(new AppUpdateHideLoadingRunnable(this), 200);
        } else if (!AppUpdateManager.getInstance().isChecking()) {
            AppUpdateManager.getInstance().refreshAsync();
        }
    }

    /**
     * Counts ignored apps as well. For example, 0 updatable and 2 ignored gives false, so the list
     * stays visible instead of the loading page; only 0 plus 0 gives true.
     */
    private static boolean isUpdateListEmpty() {
        return AppUpdateManager.getInstance().getUpdatableApps().size() +
            AppUpdateManager.getInstance().getIgnoredApps().size() == 0;
    }

    /**
     * Also stops the pull-to-refresh spinner, which would otherwise keep turning on the error
     * page.
     */
    private void showLoadError() {
        mViewFlipper.setDisplayedChild(2);
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread method name, so view
     * calls are allowed here. A failed request shows page 2; otherwise page 0 is shown and the
     * spinner stops.
     */
    public void onEventMainThread(AppListChangedEvent event) {
        if (AppUpdateManager.getInstance().isRequestFailed()) {
            showLoadError();
        } else {
            adapter.notifyDataSetChanged();
            mViewFlipper.setDisplayedChild(0);
            mRefreshLayout.setRefreshing(false);
        }
        // Runs for both outcomes, so rows are also redrawn after a failed request.
        adapter.notifyDataSetChanged();
        isLoaded();
    }

    /**
     * Sums fileSize over the updatable apps. For example, sizes 300 and 200 give 500, and the
     * button then reads the update_all text followed by formatSize(500) in parentheses. A total of
     * 0, from no apps or all-zero sizes, hides the button and resets its label to the plain text.
     */
    private void isLoaded() {
        long updateSize = 0;
        for (AppDetailEntity entity : AppUpdateManager.getInstance().getUpdatableApps()) {
            updateSize += entity.fileSize;
        }
        if (updateSize > 0) {
            mUpdateAllButton.setText(new StringBuilder(AppUtils.getStringById(R.string.update_all))
                .append("(").append(StorageUtils.formatSize(updateSize)).append(")"));
            mUpdateAllButton.setVisibility(View.VISIBLE);
        } else {
            mUpdateAllButton.setVisibility(View.GONE);
            mUpdateAllButton.setText(AppUtils.getStringById(R.string.update_all));
        }
    }
}
