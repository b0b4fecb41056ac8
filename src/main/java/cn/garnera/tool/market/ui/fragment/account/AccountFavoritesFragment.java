/*
 * Shows the user's favorite apps in a refreshable list. An edit mode allows batch removal, and a
 * bottom button either deletes the selected entries or queues every listed app for download. Views
 * are bound in onCreateView; onActivityCreated sets up the list and the refresh listener and then
 * calls loadFavorites. Loading runs as a background task, or shows a delayed error when the device
 * is offline. The fragment listens on the event bus from onCreate to onDestroy and reloads
 * whenever a favorite action event arrives.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.network.NetworkMonitor;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.lib.util.AppLogger;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.event.EventType;
import cn.garnera.tool.market.event.FavoriteActionEvent;
import cn.garnera.tool.market.event.FavoritesChangedEvent;
import cn.garnera.tool.market.download.DownloadManager;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.favorites.FavoritesManager;
import cn.garnera.tool.market.ui.adapter.AppListAdapter;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;
import cn.garnera.tool.market.ui.widget.CustomRefreshLayout;
import cn.garnera.tool.market.ui.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏页
 * [1]Title为收藏页标题
 * [2]网络未开启，网络显示错误，获取数据异常，无收藏数据：ViewFlipper提示、刷新监听
 * [3]编辑状态下，ListView Item多选框显示，底部Button状态变为删除
 * [4]使用ToggleButton方便判断当前收藏的编辑状态
 */
public class AccountFavoritesFragment extends HostActivityFragment {

    @Bind(R.id.fragment_account_favorites_vf)
    ViewFlipper mViewFlipper;
    @Bind(R.id.fragment_account_favorites_btn_edit)
    ToggleButton mEditToggleBtn;
    @Bind(R.id.fragment_account_favorites_refresh_layout)
    CustomRefreshLayout mRefreshLayout;
    @Bind(R.id.fragment_account_favorites_list_view)
    RecyclerView mListView;
    @Bind(R.id.fragment_account_favorites_btn_bottom)
    Button mBottomBtn;

    /**
     * Created in onCreate, before onActivityCreated hands it to the adapter; onClickBottom removes
     * deleted entries from it directly.
     */
    List<AppResEntity> mEntities;
    AppListAdapter mAdapter;
    /**
     * Mirrors the edit toggle's checked state. It is set only in onCheckChanged and is read by
     * onClickBottom to choose between delete and download.
     */
    private boolean mEditing;
    /**
     * True until the first load has finished, so only that load shows flipper child 0.
     */
    boolean mFirstLoad = true;

    /**
     * Clears mFirstLoad, so later calls to loadFavorites leave the flipper's current child alone.
     */
    static void onFavoritesLoaded(AccountFavoritesFragment fragment) {
        fragment.mFirstLoad = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_favorites, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRefreshLayout.setColorSchemeColors(AppUtils.getColor(R.color.colorPrimary_Red));
        mRefreshLayout.setOnRefreshListener(new FavoritesRefreshListener(this));
        mAdapter = new AppListAdapter(mEntities);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.setAdapter(mAdapter);

        // 获取数据
        loadFavorites();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEntities = new ArrayList<>();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending deletions held by the shared favorites manager are dropped, so they do not
        // outlive this page.
        FavoritesManager.getInstance().clearPending();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(FavoritesChangedEvent event) {
        // Only logs how many favorites are pending deletion; the list is not reloaded.
        AppLogger.warn("Favorites to delete: " + FavoritesManager.getInstance().getPending().size(), new Object[0]);
    }

    public void onEventMainThread(FavoriteActionEvent event) {
        // 重新获取收藏
        loadFavorites();
    }

    final void loadFavorites() {
        // 第一次进行View 动画切换
        if (mFirstLoad) {
            mViewFlipper.setDisplayedChild(0);
        }

        // The offline check comes first: when offline no background request is made, and the error
        // runnable is posted after 200 ms.
        if (!NetworkMonitor.getInstance().isConnected()) {
            // 延时显示网络未开启
            ThreadHelper.runDelayed(new ShowErrorRunnable(this), 200l);
        } else {
            // 异步请求后台收藏数据
            ThreadHelper.runInBackground(new LoadFavoritesTask(this));
        }
    }

    @OnClick(R.id.layout_title)
    void onClickTitle() {
        hostActivity.finish();
    }

    @OnCheckedChanged(R.id.fragment_account_favorites_btn_edit)
    public void onCheckChanged() {
        // Checking the toggle sets mEditing to true, puts the adapter in selection mode and
        // relabels the bottom button as delete; unchecking reverses all three.
        mEditing = mEditToggleBtn.isChecked();
        mAdapter.setSelectionMode(mEditing);
        if (mEditing) {
            mBottomBtn.setText(R.string.fragment_account_favorites_delete);
        } else {
            mBottomBtn.setText(R.string.fragment_account_favorites_batch);
        }
    }

    /**
     * 编辑、非编辑状态点击底部时，处理收藏和下载事件
     */
    @OnClick(R.id.fragment_account_favorites_btn_bottom)
    public void onClickBottom() {
        if (mEditing) {
            // Pending holds the entries selected in edit mode; a null or empty list makes the
            // click do nothing.
            List<AppResEntity> pendingList = FavoritesManager.getInstance().getPending();
            if (pendingList != null && pendingList.size() > 0) {
                AppResEntity pendList[] = new AppResEntity[pendingList.size()];
                for (int i = 0; i < pendingList.size(); i++) {
                    AppResEntity pendApp = pendingList.get(i);
                    // Each match is removed from mEntities and j is stepped back, so the element
                    // that shifted into slot j is checked too. For example, ids [a, b, b] with
                    // pending b remove both b entries, and pendList[i] keeps the last match.
                    for (int j = 0; j < mEntities.size(); j++) {
                        AppResEntity app = mEntities.get(j);
                        if (pendApp.id.equals(app.id)) {
                            mEntities.remove(app); // 从收藏数据中移除
                            j--;
                            pendList[i] = app;
                        }
                    }
                }
                FavoritesManager fm = FavoritesManager.getInstance();
                for (AppResEntity appResEntity : pendList) {
                    fm.removeQuietly(appResEntity);
                }
                // The entries are removed quietly one at a time, then a single REMOVE change
                // carrying the whole array is posted.
                fm.postChange(EventType.REMOVE, pendList);
                // 清空待删除的数据
                FavoritesManager.getInstance().clearPending();
                // 恢复显示，底部取消编辑按钮
                mEditToggleBtn.toggle(); //恢复显示
                // Runs after the removals and after the toggle is switched back out of its checked
                // state, so the list redraws without the deleted rows.
                mAdapter.notifyDataSetChanged();

                // 没有收藏数据
                if (mEntities.size() == 0) {
                    // Child 4 is shown once the last favorite is gone, and the edit toggle is
                    // hidden because nothing is left to select.
                    mViewFlipper.setDisplayedChild(4);
                    mEditToggleBtn.setVisibility(View.GONE);
                }
            }
        } else {
            if (!NetworkMonitor.getInstance().isConnected()) {
                ToastUtils.show(getActivity(), R.string.retry_hint, Toast.LENGTH_SHORT);
                return;
            }
            // From Android 6.0 the storage permission is checked at run time; without it a
            // rationale dialog is shown and no download starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!AppUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    final String message = AppUtils.getStringById(
                            R.string.permission_write_external_storage_rationale3);
                    dialog.setMessage(message);
                    dialog.addPositiveButton(new WriteStoragePermissionRequester(this));
                    dialog.show();
                    return;
                }
            }
            DownloadManager dm = DownloadManager.getInstance();
            // Queues every entry currently in mEntities, not only the selected ones.
            dm.addAll(getContext(), mEntities);
        }
    }

    @OnClick({R.id.fragment_account_favorites_no_network, R.id.fragment_account_favorites_error})
    public void onClickReload() {
        loadFavorites();
    }
}
