/*
 * Shows two category lists, software and games, each in its own AdvanceRecyclerView inside one
 * pull-to-refresh layout and a ViewFlipper with list, loading and error pages. onCreate makes the
 * backing lists before onCreateView hands them to two ClassifyAdapters. onLazyLoad and the reload
 * buttons call loadData, which enqueues one CategoryRequest per type, each with a
 * ClassifyLoadCallback that carries the type. onLoadFinished stops the indicators only once both
 * types have reported. isLoaded stops them at once and shows the error page if either list is
 * empty.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.lib.net.request.CategoryRequest;
import cn.garnera.lib.network.NetworkMonitor;
import cn.garnera.lib.util.AppLauncher;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppClassifyEntity;
import cn.garnera.tool.market.ui.widget.AdvanceRecyclerView;
import cn.garnera.tool.market.ui.widget.CustomRefreshLayout;
import cn.garnera.tool.market.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

public class ClassifyCenterFragment extends HostActivityFragment {

    @Bind(R.id.viewFlipper)
    ViewFlipper mViewFlipper;//所有视图父视图（加载，加载失败）列表主界面
    @Bind(R.id.swipe_refresh_layout)
    CustomRefreshLayout mRefreshLayout;//下拉刷新父类
    @Bind(R.id.main_title)
    TextView mTvTitle;//标题
    @Bind(R.id.games_list_view)
    AdvanceRecyclerView mGamesListView;//游戏列表
    @Bind(R.id.softs_list_view)
    AdvanceRecyclerView mSoftsListView;//软件列表
    /**
     * A raw List for games; software uses the typed softEntities below. Both are created in
     * onCreate.
     */
    List gameEntities;//游戏数据
    List<AppClassifyEntity> softEntities;//软件数据
    @Bind(R.id.search)
    ImageButton mSearchBtn;//搜索按钮
    @Bind(R.id.list)
    LinearLayout mListLayout;//列表父视图

    /**
     * The games adapter gets type 2 and the software adapter type 1, the same codes used for
     * requests and in onLoadFinished.
     */
    ClassifyAdapter gamesAdapter;
    ClassifyAdapter softsAdapter;
    /**
     * Set per type by onLoadFinished and reset together once both are true.
     */
    boolean softsLoaded, gamesLoaded;
    /**
     * Compared with the list sizes when loadData runs without force. It starts at 0 and is not
     * assigned in the methods shown.
     */
    private int lastCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_classification, null);
        ButterKnife.bind(this, rootView);
        mTvTitle.setText(R.string.classification);
        mGamesListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSoftsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // onCreate has already run, so both lists passed here exist.
        gamesAdapter = new ClassifyAdapter(this, gameEntities, 2);
        softsAdapter = new ClassifyAdapter(this, softEntities, 1);
        mGamesListView.setAdapter(gamesAdapter);
        mSoftsListView.setAdapter(softsAdapter);
        mRefreshLayout.setColorSchemeColors(AppUtils.getColor2(R.color.theme_color));
        mRefreshLayout.setOnRefreshListener(new ClassifyRefreshListener(this));
        mRefreshLayout.setScrollChecker(new ClassifyScrollChecker(this));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The lists are created here rather than in onCreateView, so they live as long as the fragment
     * instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameEntities = new ArrayList<>();
        softEntities = new ArrayList<>();
    }

    /**
     * Returns at once if either list is loading more. The loading page appears if either list is
     * empty. Offline, ClassifyHideLoadingRunnable runs after 200 ms. Online with force, the
     * refresh spinner starts. Without force, the method returns when either list size equals
     * lastCount; for example, an empty list against the initial value 0 stops it. Otherwise two
     * requests go out: type 1 for software and type 2 for games.
     */
    void loadData(boolean force) {
        if (mSoftsListView.isLoadingMore() || mGamesListView.isLoadingMore()) {
            return;
        }
        if (gameEntities.size() == 0 || softEntities.size() == 0) {
            mViewFlipper.setDisplayedChild(1);
        }

        if (!NetworkMonitor.getInstance().isConnected()) {
            ThreadHelper.runDelayed(new ClassifyHideLoadingRunnable(this), 200);
        } else {
            if (force) {
                mRefreshLayout.setRefreshing(true);
            } else {
                if (gameEntities.size() == lastCount || softEntities.size() == lastCount) {
                    return;
                }
            }
            // 1: 软件, 2: 游戏
            for (int type = 1; type < 3; type++) {
                // A separate request and callback are built for each type, so each response is
                // tied to the type it was made for.
                CategoryRequest request
                    = new CategoryRequest<>(
                    new ClassifyTypeToken(this).getType());
                // Type 2 selects the game category endpoint and type 1 the app category endpoint.
                request.setUrl(type == 2 ?
                    "http://api.appstore.example/cate/game"
                    : "http://api.appstore.example/cate/app");
                request.setCallback(new ClassifyLoadCallback(this, type));
                RequestExecutor.getInstance().enqueue(request);
            }
        }
    }

    @Override
    public final void onLazyLoad() {
        super.onLazyLoad();
        loadData(true);
    }

    @OnClick({R.id.btn_reload, R.id.tv_retry})
    public void onClickReload() {
        loadData(true);
    }

    @OnClick(R.id.btn_set_net)
    public void onClickSetNet() {
        AppLauncher.openNetworkSettings(hostActivity);
    }

    @OnClick(R.id.main_title)
    public void onBackClick() {
        // Tapping the title closes the host activity.
        hostActivity.finish();
    }

    /**
     * Stops both load-more states and the spinner. It switches to the error page when either list
     * is empty; otherwise the flipper keeps its current page.
     */
    void isLoaded() {
        mGamesListView.setLoadingMore(false);
        mSoftsListView.setLoadingMore(false);
        mRefreshLayout.setRefreshing(false);

        if (softEntities.size() == 0 || gameEntities.size() == 0) {
            mViewFlipper.setDisplayedChild(2);
        }
    }

    // 加載完畢後，反饋给主列表页面
    void onLoadFinished(int sex) {
        // sex is the category type: 2 marks games, 1 marks software, values of 0 or less are
        // ignored, and other positive values record nothing. Example: after a games report,
        // gamesLoaded is true; a later software report makes both true, so both flags reset to
        // false and all indicators stop.
        if (sex > 0) {
            if (sex == 2) {
                gamesLoaded = true;
            } else if (sex == 1) {
                softsLoaded = true;
            }
            if (gamesLoaded && softsLoaded) {
                gamesLoaded = softsLoaded = false;
                mGamesListView.setLoadingMore(false);
                mSoftsListView.setLoadingMore(false);
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    // 搜索按钮
    @OnClick(R.id.search)
    public void onSearchClick() {
        Navigator.openSearch(getContext(), null);
    }
}
