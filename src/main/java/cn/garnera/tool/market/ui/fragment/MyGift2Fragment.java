/*
 * Shows a paged list of app gifts with pull-to-refresh, load-more and a tappable footer, and uses
 * a view flipper whose child index is switched by list state. loadGifts is the one place that
 * starts a fetch: onLazyLoad and the reload buttons call it, and it hands the work to a background
 * task while the recycler view's loading flag blocks overlapping loads. The gifts list is shared
 * with the adapter, so edits to it appear after a notify. isLoaded, reached through the static
 * showError, ends a failed load.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.event.KeyValueEvent;
import cn.garnera.tool.market.entity.market.AppGiftEntity;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.adapter.AppGiftAdapter;
import cn.garnera.tool.market.ui.adapter.HeaderFooterAdapter;
import cn.garnera.tool.market.ui.widget.AdvanceRecyclerView;
import cn.garnera.tool.market.ui.widget.tiny.LoadingFooter;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MyGift2Fragment extends HostActivityFragment {

    @Bind(R.id.viewflipper)
    ViewFlipper mViewFlipper;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.recycler_view)
    public AdvanceRecyclerView mRecyclerView;

    protected LoadingFooter footer;
    HeaderFooterAdapter<AppGiftAdapter> adapter;
    ArrayList<AppGiftEntity> gifts = new ArrayList<>();
    int page = 0;

    @OnClick(R.id.title)
    void onClickTitle() {
        hostActivity.finish();
    }


    @OnClick({R.id.nav_hongbao, R.id.btn_go_gift_center})
    void onClickGoToGift() {
        MobclickAgent.onEvent(hostActivity, "open_gift_center");
        BackActivity.start2(hostActivity, GiftCenterFragment.class);
    }

    @OnClick({R.id.retry, R.id.btn_refresh})
    public void onClickReload() {
        loadGifts(true);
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
        // The wrapper lets a footer be appended; both adapters read the same gifts list.
        adapter = new HeaderFooterAdapter<>(giftAdapter);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnLoadMoreListener(new MyGift2PageRefreshListener(this));

        //init footer
        footer = (LoadingFooter) inflater.inflate(R.layout.layout_loading_footer, mRecyclerView, false);
        adapter.addFooter(footer);

        //init swipe refresh layout
        mRefreshLayout.setColorSchemeColors(AppUtils.getColor2(R.color.default_progress_color));
        mRefreshLayout.setOnRefreshListener(new MyGift2SwipeRefreshListener(this));

        footer.setOnClickListener(new MyGift2ClickRefreshListener(this));
        return rootView;
    }

    private static View inflateLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_my_gift_2, null);
    }

    @Override
    public void onDestroyView() {
        RequestExecutor.getInstance().cancelByTag(this);
        super.onDestroyView();
    }

    void loadGifts(final boolean refresh) {
        // One load at a time: the flag is set just before the background task starts and cleared
        // in isLoaded.
        if (mRecyclerView.isLoading()) {
            return;
        }
        // Child 1 is shown only while the list is empty; with items on screen only the footer
        // switches to loading.
        if (gifts.size() <= 0) {
            mViewFlipper.setDisplayedChild(1);
        }
        footer.showLoading();

        // Offline, no request is made; after 200 ms one of two runnables is posted, chosen by
        // whether the list is empty. The loading flag is not set on this path, so the next call is
        // not blocked.
        if (!NetworkMonitor.getInstance().isConnected()) {
            if (gifts.size() <= 0) {
                ThreadHelper.runDelayed(new MyGift2ShowEmptyRunnable(this), 200);
            } else {
                ThreadHelper.runDelayed(new MyGift2FinishRefreshRunnable(this), 200);
            }
            return;
        }
        // A refresh restarts at page 0 and clears the no-more state so load-more can fire again.
        if (refresh) {
            page = 0;
            mRecyclerView.setNoMore(false);
            mRefreshLayout.setRefreshing(true);
        }
        mRecyclerView.setLoading(true);
        ThreadHelper.runInBackground(new MyGift2LoadTask(this, refresh));
    }

    /**
     * Static so code outside the instance can end a failed load through the private isLoaded.
     */
    static void showError(MyGift2Fragment fragment) {
        fragment.isLoaded();
    }

    private void isLoaded() {
        mRecyclerView.setLoading(false);
        mRefreshLayout.setRefreshing(false);
        // With no items the flipper moves to child 2; otherwise the items stay and only the footer
        // reports the failure.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed for the whole fragment lifetime, from onCreate to the unregister in
        // onDestroy, not just while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(KeyValueEvent event) {
        String id = event.getKey();
        for (int i = 0; i < gifts.size(); i++) {
            AppGiftEntity gift = gifts.get(i);
            // Sets status 1 on the first gift whose id equals the event key and redraws the list;
            // gifts with a null id never match, and a key matching none changes nothing.
            if (id.equals(gift.id)) {
                gift.status = 1;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
