/*
 * Base for paged list screens that fetch a typed response and show it in a RecyclerView with a
 * loading footer, inside a swipe refresh layout and a view flipper. onCreateView finds the views
 * and attaches the listeners. The first time the page becomes visible, onLazyLoad starts
 * loadData(true). loadData uses the recycler's loading-more flag to block overlapping loads,
 * checks the network, and enqueues one request whose TopicResponseCallback gets this fragment and
 * the refresh flag. Subclasses supply the adapter, URL, response type and data count. When
 * getDataCount is zero, a failure shows a full-page state; otherwise it only changes the footer.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.lib.net.request.Request;
import cn.garnera.lib.network.NetworkMonitor;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.ServerResponse;
import cn.garnera.tool.market.ui.adapter.HeaderFooterAdapter;
import cn.garnera.tool.market.ui.widget.AdvanceRecyclerView;
import cn.garnera.tool.market.ui.widget.tiny.LoadingFooter;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseListFragment<T> extends HostActivityFragment {
    protected AdvanceRecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    protected ViewFlipper flipper;
    /**
     * Page index for the next request; a refreshing loadData sets it to 0 before buildUrl is
     * called, so the URL sees the reset value.
     */
    int page;
    protected HeaderFooterAdapter adapter;
    protected LoadingFooter loadingFooter;
    /**
     * Counts the non-empty lists passed to markLoaded since the last resetLoadCount; it is created
     * in onCreate and is null before then.
     */
    private AtomicInteger loadCount;


    /**
     * Adds a short server page's shortfall to i: when result is a ServerResponse whose data is a
     * List, it returns i + (20 - size), so i = 3 with 15 items gives 8. Any other result returns i
     * unchanged, and a list longer than 20 makes the added amount negative.
     */
    protected int adjustCount(int i, T result) {
        //如果不是从服务器取值，就返回。
        if (!(result != null && result instanceof ServerResponse) || ((ServerResponse) result).data == null || !(((ServerResponse) result).data instanceof List)) {
            return i;
        }
        ServerResponse rightResult = (ServerResponse) result;
        List list = (List) rightResult.data;
        return i + (getPageSize() - list.size());
    }

    /**
     * True for any non-null value except an empty List; a non-empty List or any non-List object
     * counts as valid.
     */
    protected boolean isValidData(T data) {
        return data != null && (data == null || !((data instanceof List) && ((List) data).size() == 0));
    }

    protected abstract int getDataCount();

    protected final int getLoadCount() {
        return loadCount.intValue();
    }

    /**
     * Only a non-null list with at least one element increments the counter, so empty pages are
     * not counted.
     */
    protected final void markLoaded(List l) {
        if (l != null && l.size() > 0) {
            loadCount.incrementAndGet();
        }
    }

    protected final void resetLoadCount() {
        loadCount = new AtomicInteger(0);
    }

    /**
     * Fixed page size used by adjustCount to work out the shortfall.
     */
    private static int getPageSize() {
        return 20;
    }


    protected abstract HeaderFooterAdapter createAdapter();

    protected abstract void onDataLoaded(boolean isRefresh, T result);

    protected abstract Type getResponseType();

    protected abstract String buildUrl(boolean isRefresh);


    /**
     * Subclasses may override this to inflate another layout, but it must still contain
     * vf_content, srl_fragment, rv, tv_reload, tv_retry and tv_setFlow, because onCreateView looks
     * each of them up and uses it.
     */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_recyclerview, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per onCreate, so the count is kept across view rebuilds of the same instance.
        resetLoadCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View mRootView = createView(inflater, container);
        flipper = ButterKnife.findById(mRootView, R.id.vf_content);
        refreshLayout = ButterKnife.findById(mRootView, R.id.srl_fragment);
        recyclerView = ButterKnife.findById(mRootView, R.id.rv);
        //将RecyclerView的默认布局设置为LinearLayout
        LinearLayoutManager manager = new LinearLayoutManager(hostActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Only the first onCreateView creates the adapter and footer; later calls reuse both and
        // first detach the footer from any parent left over from the old view.
        if (adapter == null) {
            adapter = createAdapter();
            loadingFooter = (LoadingFooter) inflater.inflate(R.layout.list_footer_base, recyclerView, false);
            // The footer is added once with the adapter and kept with it across view rebuilds.
            adapter.addFooter(loadingFooter);
        } else if (loadingFooter.getParent() instanceof ViewGroup) {
            ((ViewGroup) loadingFooter.getParent()).removeView(loadingFooter);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreListener(new ParentRefreshListener(this));

        refreshLayout.setColorSchemeColors(AppUtils.getColor2(R.color.color_swipe_refresh));
        refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));

        // Starts on flipper child 1, the loading page; onLoadFailed switches to child 2 when
        // there is still no data.
        flipper.setDisplayedChild(1);
        // The footer's click retries through BaseRetryClickListener; the three error-page buttons
        // below each get their own listener.
        loadingFooter.setOnClickListener(new BaseRetryClickListener(this));
        View mReloadView = mRootView.findViewById(R.id.tv_reload);
        mReloadView.setOnClickListener(new RefreshClickListener(this));
        View mRetryView2 = mRootView.findViewById(R.id.tv_retry);
        mRetryView2.setOnClickListener(new RetryClickListener2(this));
        View mSetNetView = mRootView.findViewById(R.id.tv_setFlow);
        mSetNetView.setOnClickListener(new ViewClickListener(this));
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Cancels requests tagged with this fragment, the same object loadData sets as each
        // request's owner, so they are dropped before the view goes away.
        RequestExecutor.getInstance().cancelByTag(this);
        super.onDestroyView();
    }

    /**
     * Hook that runs after the loading flags are set and just before the request is built; it does
     * nothing by default.
     */
    public void onStartLoading() {
    }

    @Override
    public final void onLazyLoad() {
        // Reached on first visibility, or on a later activity creation once loaded is set, and
        // always performs a refreshing load.
        super.onLazyLoad();
        loadData(true);
    }

    final void loadData(final boolean isRefresh) {
        // While a load is running the loading-more flag is true, so a second call, whether a
        // refresh or a load-more, is dropped rather than queued.
        if (!recyclerView.isLoadingMore()) {
            //Tab页初始加载时，显示加载中的界面
            if (getDataCount() <= 0) {
                flipper.setDisplayedChild(1);
            }
            loadingFooter.showLoading();

            // When offline no request is sent and the loading-more flag is never set; the error
            // view or the stop-refresh step runs 200 ms later, and the next call can proceed.
            if (!NetworkMonitor.getInstance().isConnected()) {
                //没有网络，第一次加载时，直接显示错误信息；
                if (getDataCount() <= 0) {
                    ThreadHelper.runDelayed(new ShowErrorViewRunnable(this), 200);
                } else {
                    //不是第一次加载时，结束本次加载
                    ThreadHelper.runDelayed(new StopRefreshRunnable(this), 200);
                }
                return;
            }
            // A refresh restarts from page 0, turns off load-more and shows the swipe spinner.
            if (isRefresh) {
                page = 0;
                recyclerView.setLoadMoreEnabled(false);
                refreshLayout.setRefreshing(true);
            }
            // Set before enqueue, so every loadData call is ignored until something clears the
            // flag, for example onLoadFailed.
            recyclerView.setLoadingMore(true);
            onStartLoading();
            Request<T> request = new Request<>(getResponseType());
            request.setUrl(buildUrl(isRefresh));
            // The request is owned by this fragment, which lets onDestroyView cancel it, and its
            // callback gets the isRefresh flag.
            request.setOwner(this);
            request.setCallback(new TopicResponseCallback(this, isRefresh));
            RequestExecutor.getInstance().enqueue(request);
        }
    }


    /**
     * Clears both loading indicators so a new loadData can run. On a first load with no data it
     * then shows flipper child 2; when data already exists it shows the footer's retry state
     * instead.
     */
    void onLoadFailed() {
        recyclerView.setLoadingMore(false);
        refreshLayout.setRefreshing(false);
        //第一次加载失败，显示错误页面；非第一次加载，可直接显示失败的RETRY提示
        if (getDataCount() <= 0) {
            flipper.setDisplayedChild(2);
        } else {
            loadingFooter.showLoadFailed();
        }
    }


}
