/*
 * Loads a category tree into a pull-to-refresh recycler view, with a flipper showing child 1 while
 * an empty list loads and child 2 when that load fails. loadData checks the loading-more flag, the
 * network and the loaded count before it enqueues a typed request whose callback gets this
 * fragment; onLoadFailed resets both refresh flags. Loads start on lazy load, on pull to refresh
 * and from the reload views. Between view creation and view destruction the fragment also receives
 * CountEvents from the EventBus.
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

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.lib.net.request.TypedRequest;
import cn.garnera.lib.network.NetworkMonitor;
import cn.garnera.lib.util.AppLauncher;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.account.ApiUrls;
import cn.garnera.tool.market.event.CountEvent;
import cn.garnera.tool.market.entity.market.AppClassifyTreeEntity;
import cn.garnera.tool.market.ui.adapter.ClassifyAdapter;
import cn.garnera.tool.market.ui.widget.AdvanceRecyclerView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AppClassifyFragment extends HostActivityFragment {
    public static final String TYPE_KEY = "type";
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    /**
     * Compared with the entity count in loadData; a non-forced load stops when the two are equal.
     */
    int total;
    @Bind(R.id.fa_flipper)
    ViewFlipper mViewFlipper;
    @Bind(R.id.fa_swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.fa_recycler_view)
    public AdvanceRecyclerView mRecyclerView;
    ClassifyAdapter adapter;
    private int type = TYPE_ONE;
    ArrayList<AppClassifyTreeEntity> entities = new ArrayList<>();

    /**
     * Returns early while a request is in flight, so pull, reload and lazy load cannot stack
     * requests; the flag is set just before enqueuing and cleared in onLoadFailed.
     */
    void loadData(final boolean isForceRefresh) {
        if (mRecyclerView.isLoadingMore()) {
            return;
        }

        if (entities.size() == 0) {
            mViewFlipper.setDisplayedChild(1);
        }

        // When offline, a runnable holding this fragment ends the refresh after a 200 ms delay,
        // and no request is sent.
        if (!NetworkMonitor.getInstance().isConnected()) {
            ThreadHelper.runDelayed(new ClassifyStopRefreshRunnable(this), 200L);
            return;
        }

        if (isForceRefresh) {
            mRefreshLayout.setRefreshing(true);
        } else if (isLoaded() == total) {
            return;
        }
        mRecyclerView.setLoadingMore(true);

        TypedRequest<Object> typedRequest = new TypedRequest<>(getListType());
        typedRequest.setUrl(getRequestUrl());
        typedRequest.setCallback(new ClassifyTreeResponseCallback(this));
        RequestExecutor.getInstance().enqueue(typedRequest);
    }
    private int isLoaded() {
        return entities.size();
    }
    private Type getListType() {
        return new ClassifyTreeResponseType(this).getType();

    }
    /**
     * Any type other than TYPE_ONE, such as 5, requests the TYPE_TWO tree.
     */
    private String getRequestUrl() {
        return type == TYPE_ONE ? ApiUrls.getCategoryTreeUrl(TYPE_ONE) : ApiUrls.getCategoryTreeUrl(TYPE_TWO);
    }
    void onLoadFailed() {
        mRecyclerView.setLoadingMore(false);
        mRefreshLayout.setRefreshing(false);
        // The failure child is shown only when nothing was loaded, so earlier results stay
        // visible.
        if (entities.size() == 0) {
            mViewFlipper.setDisplayedChild(2);
        }
    }
    @Override
    public final void onLazyLoad() {
        super.onLazyLoad();
        loadData(true);
    }
    @OnClick({R.id.result_reload, R.id.result_button})
    public void onClickReload() {
        loadData(true);
    }
    @OnClick(R.id.result_setting)
    public void onClickSetNet() {
        AppLauncher.openNetworkSettings(hostActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_app_classify, null);
        ButterKnife.bind(this, view);
        // The TYPE_KEY argument must be set, since unboxing a null Object to int throws
        // NullPointerException.
        type = (int) getArgument(TYPE_KEY);

        mRefreshLayout.setColorSchemeColors(AppUtils.getColor2(R.color.action_bar_background_color));
        adapter = new ClassifyAdapter(getActivity(),entities);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new ClassifyRefreshListener2(this));
        // Registered here and unregistered in onDestroyView, so each created view has one
        // subscription.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEventMainThread(CountEvent event) {
        // Example: a count of 1 scrolls a TYPE_TWO fragment to the top, and a count of 2 scrolls a
        // TYPE_ONE one, but only when the parent's isLoaded() returns 1; the parent must be a
        // MainGameFragment or the cast throws ClassCastException.
        if (event.getCount() == TYPE_ONE && type == TYPE_TWO || event.getCount() == TYPE_TWO && type == TYPE_ONE) {
            if (((MainGameFragment) getParentFragment()).isLoaded() == 1)
                mRecyclerView.smoothScrollToPosition(0);
        }
    }

}
