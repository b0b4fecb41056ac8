/*
 * Shows the user's paged app gifts with pull-to-refresh, load-more and a tappable footer, and
 * switches to a login child when no user info is held. loadGifts is the entry for fetching;
 * onLazyLoad, the reload buttons and every UserInfoEvent call it, and it starts a background task.
 * A KeyValueEvent that arrives while the list child is shown reveals a refresh banner, which
 * btn_close hides again. View bindings, the event bus subscription and tagged requests all last
 * from onCreateView to onDestroyView.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.lib.network.NetworkMonitor;
import cn.garnera.lib.util.AppLauncher;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.event.KeyValueEvent;
import cn.garnera.tool.market.event.UserInfoEvent;
import cn.garnera.tool.market.entity.market.AppGiftEntity;
import cn.garnera.tool.market.ui.adapter.AppGiftAdapter;
import cn.garnera.tool.market.ui.adapter.HeaderFooterAdapter;
import cn.garnera.tool.market.ui.widget.AdvanceRecyclerView;
import cn.garnera.tool.market.ui.widget.CustomRefreshLayout;
import cn.garnera.tool.market.ui.widget.tiny.LoadingFooter;
import cn.garnera.tool.market.utils.Navigator;

import java.util.ArrayList;

public class MyGiftFragment extends HostActivityFragment {

    @Bind(R.id.viewflipper)
    ViewFlipper mViewFlipper;
    @Bind(R.id.swipe_refresh)
    CustomRefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view)
    public AdvanceRecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh2)
    CustomRefreshLayout mRefreshLayout2;
    @Bind(R.id.refresh)
    LinearLayout mLayoutRefresh;

    protected LoadingFooter footer;
    HeaderFooterAdapter<AppGiftAdapter> adapter;
    ArrayList<AppGiftEntity> gifts = new ArrayList<>();
    int page = 0;

    @OnClick({R.id.retry, R.id.btn_refresh})
    public void onClickReload() {
        loadGifts(true);
    }

    @OnClick(R.id.navigation)
    void onClickLogin() {
        Navigator.openAccountLogin(hostActivity);
    }

    @OnClick(R.id.btn_close)
    void onClickRefreshClose() {
        mLayoutRefresh.setVisibility(View.GONE);
    }

    @OnClick(R.id.net_setting)
    public void onClickSetNet() {
        AppLauncher.openNetworkSettings(hostActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflateLayout(inflater);
        ButterKnife.bind(this, rootView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        AppGiftAdapter giftAdapter =
                new AppGiftAdapter(hostActivity, gifts);
        adapter = new HeaderFooterAdapter<>(giftAdapter);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnLoadMoreListener(new MyGiftPageRefreshListener(this));

        //init footer
        footer = (LoadingFooter) inflater.inflate(R.layout.layout_loading_footer, mRecyclerView, false);
        adapter.addFooter(footer);

        //init swipe refresh layout
        mRefreshLayout.setColorSchemeColors(AppUtils.getColor2(R.color.default_progress_color));
        mRefreshLayout.setOnRefreshListener(new MyGiftSwipeRefreshListener(this));
        mRefreshLayout.setScrollChecker(new MyGiftCanScrollUpChecker(this));

        // The second refresh layout has its own refresh listener; loadGifts and isLoaded only
        // toggle the refreshing state of the first.
        mRefreshLayout2.setColorSchemeColors(AppUtils.getColor2(R.color.default_progress_color));
        mRefreshLayout2.setOnRefreshListener(new MyGiftClickRefreshListener(this));

        footer.setOnClickListener(new MyGiftRefreshClickListener(this));

        // Paired with the unregister in onDestroyView, so events reach the fragment only while its
        // views are bound.
        EventBus.getDefault().register(this);

        return rootView;
    }

    private static View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_mygift, null);
    }

    @Override
    public void onDestroyView() {
        RequestExecutor.getInstance().cancelByTag(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    void loadGifts(final boolean refresh) {
        // The login check runs first, so without user info child 4 is shown even while a load is
        // in progress, and nothing else changes.
        if (AppContext.getInstance().getUserInfo() == null) {
            mViewFlipper.setDisplayedChild(4);
            return;
        }

        if (mRecyclerView.isLoading()) {
            return;
        }
        if (gifts.size() <= 0) {
            mViewFlipper.setDisplayedChild(1);
        }
        footer.showLoading();

        // Offline, no request is sent; a runnable chosen by whether the list is empty is posted
        // after 200 ms, and the loading flag stays false.
        if (!NetworkMonitor.getInstance().isConnected()) {
            if (gifts.size() <= 0) {
                ThreadHelper.runDelayed(new MyGiftShowEmptyRunnable(this), 200);
            } else {
                ThreadHelper.runDelayed(new MyGiftFinishRefreshRunnable(this), 200);
            }
            return;
        }
        // A refresh resets to page 0, reopens load-more with setNoMore(false) and shows the
        // spinner on the first refresh layout only.
        if (refresh) {
            page = 0;
            mRecyclerView.setNoMore(false);
            mRefreshLayout.setRefreshing(true);
        }
        mRecyclerView.setLoading(true);
        ThreadHelper.runInBackground(new MyGiftLoadTask(this, refresh));
    }

    /**
     * Static entry that lets code outside the instance end a failed load through the private
     * isLoaded.
     */
    static void showError(MyGiftFragment fragment) {
        fragment.isLoaded();
    }

    private void isLoaded() {
        mRecyclerView.setLoading(false);
        mRefreshLayout.setRefreshing(false);
        // An empty list switches the flipper to child 2; otherwise the items stay and the footer
        // shows the failure.
        if (gifts.size() <= 0) {
            mViewFlipper.setDisplayedChild(2);
        } else {
            footer.showLoadFailed();
        }
    }

    @Override
    public final void onLazyLoad() {
        super.onLazyLoad();
        loadGifts(true);
    }

    public void onEventMainThread(KeyValueEvent event) {
        // The banner appears only while the flipper shows child 0; in any other state the event is
        // dropped.
        if (mViewFlipper.getDisplayedChild() == 0) {
            mLayoutRefresh.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(UserInfoEvent event) {
        // Any user info change reloads from page 0; if no user info remains, loadGifts shows the
        // login child instead.
        loadGifts(true);
    }
}
