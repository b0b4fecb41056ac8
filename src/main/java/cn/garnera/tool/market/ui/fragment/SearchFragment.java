/*
 * Runs a search screen with a text box, a grid of random words, a ranked list of hot words, a
 * suggestion list and a paged result list. A ViewFlipper switches panes: child 0 holds the word
 * lists, child 1 the suggestions, and child 2 is shown while a search runs with no results held.
 * Typing fetches suggestions through removeArgument. The Enter key, a suggestion tap, a word tap
 * and pull-to-refresh each set keyword and call refreshSearch, which empties the results and calls
 * search(true), while scrolling to the end calls search(false). Word lists come from
 * SearchWordManager through EventBus handlers, and onDestroyView cancels pending requests by tag
 * and unregisters.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.lib.net.request.ServerRequest;
import cn.garnera.lib.network.NetworkMonitor;
import cn.garnera.lib.util.BitmapUtils;
import cn.garnera.lib.util.HttpUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.ui.adapter.HeaderFooterAdapter;
import cn.garnera.tool.market.ui.adapter.ItemClickCallback;
import cn.garnera.tool.market.ui.adapter.OnItemClickListener;
import cn.garnera.tool.market.ui.adapter.RankAdapter;
import cn.garnera.tool.market.ui.adapter.SimilarAppAdapter;
import cn.garnera.tool.market.ui.adapter.StringListAdapter;
import cn.garnera.tool.market.ui.widget.AdvanceRecyclerView;
import cn.garnera.tool.market.ui.widget.CustomRefreshLayout;
import cn.garnera.tool.market.ui.widget.SimpleGridView;
import cn.garnera.tool.market.ui.widget.tiny.LoadingFooter;
import cn.garnera.tool.market.update.HotWordsChangedEvent;
import cn.garnera.tool.market.update.RandomWordsChangedEvent;
import cn.garnera.tool.market.update.SearchWordManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Search fragment
 */
public class SearchFragment extends HostActivityFragment {

    /**
     * Argument key for an optional hint word, which becomes the edit hint and is searched when
     * Enter is pressed on blank input.
     */
    public static final String DEF_HINT_WORD_KEY = "def_hint_word";

    @Bind(R.id.viewFlipper)
    ViewFlipper mViewFlipper;

    @Bind(R.id.refreshLayout)
    CustomRefreshLayout mRefreshLayout;

    @Bind(R.id.layout_search)
    View mLayoutSearch;
    @Bind(R.id.et_search)
    EditText mSearchEdit;
    @Bind(R.id.iv_search_cancel)
    ImageView mIvSearchCancel;
    @Bind(R.id.gv_hotword)
    SimpleGridView mHotwordLayout;

    @Bind(R.id.recyclerView)
    AdvanceRecyclerView mRecyclerView;
    @Bind(R.id.rv_suggest)
    AdvanceRecyclerView mSuggestList;
    @Bind(R.id.rv_all_search)
    RecyclerView mRvAllSearch;
    @Bind(R.id.layout_can_change)
    View mLayoutChange;
    @Bind(R.id.tv_all_search)
    TextView mTvAllSearch;

    String hintWord;
    /**
     * Saved in initSearchEdit so typing can be re-enabled after search sets the key listener to
     * null.
     */
    KeyListener keyListener;
    /**
     * Footer added to the result adapter; its isLoading state keeps load-more from sending a
     * second request.
     */
    LoadingFooter loadingFooter;
    StringListAdapter suggestAdapter;
    HeaderFooterAdapter<SimilarAppAdapter> searchResultAdapter;
    private RankAdapter allSearchAdapter;

    /*搜索关键词*/
    String keyword;
    /**
     * One watcher instance, so search can detach it around its own setText and attach it again.
     */
    private SearchTextWatcher textWatcher = new SearchTextWatcher();

    /**
     * Replaced, not refilled, when random words change; grid clicks read it by position at click
     * time.
     */
    ArrayList<String> hotWords = new ArrayList<>();
    ArrayList<String> suggestions = new ArrayList<>();
    ArrayList<String> allSearchWords = new ArrayList<>();
    ArrayList<AppResEntity> resultList = new ArrayList<>();

    /**
     * Random tags, so cancelByTag cancels only this fragment's suggestion or search requests.
     */
    String suggestTag = UUID.randomUUID().toString();
    private String searchTag = UUID.randomUUID().toString();

    /**
     * Suggestion lists keyed by query text; removeArgument serves a hit from here without a
     * request.
     */
    LinkedHashMap<String, ArrayList<String>> suggestCache = new LinkedHashMap<String, ArrayList<String>>();

    /**
     * Page number of the next search; search sends offset = page * 20, so page 2 asks for items 40
     * to 59, and a refresh resets it to 0.
     */
    AtomicInteger pageIndex = new AtomicInteger();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, null);
        // Binding must come before any use of the view fields below.
        ButterKnife.bind(this, rootView);

        // Search hint key word
        hintWord = (String) getArgument(DEF_HINT_WORD_KEY);
        if (hintWord != null) {
            mSearchEdit.setHint(hintWord);
        }

        // 圆角背景
        mLayoutSearch.setBackgroundDrawable(BitmapUtils.createRoundRectSelector(0xfff0f0f0, 0xfff0f0f0, AppUtils.dipToPx(2)));

        // Swipe refresh(Loading)
        mRefreshLayout.setColorSchemeResources(R.color.color_accent);

        // Suggestion list
        initSuggestList();

        // 全部搜索
        initAllSearch();

        // init search result list
        initSearchResult(inflater);

        // Swipe refresh
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshSearch();
            }
        });

        // Search input
        initSearchEdit();

        // Update from cache
        onEventMainThread(new RandomWordsChangedEvent());
        // Calling the handlers directly fills both word lists from what SearchWordManager already
        // holds; registering before the load calls lets their change events reach this fragment.
        onEventMainThread(new HotWordsChangedEvent());

        EventBus.getDefault().register(this);
        SearchWordManager.getInstance().loadRandomWords();
        SearchWordManager.getInstance().loadHotWords();

        return rootView;
    }

    private void initAllSearch() {
        allSearchAdapter = new RankAdapter(hostActivity, allSearchWords);
        // A tap searches the tapped hot word and then empties the suggestion list.
        allSearchAdapter.itemClickListener = new ItemClickCallback() {
            @Override
            public void onItemClick(int position) {

                /*点击搜索*/
                keyword = allSearchWords.get(position);
                refreshSearch();

                /*隐藏提示词*/
                suggestions.clear();
                suggestAdapter.notifyDataSetChanged();
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRvAllSearch.setLayoutManager(layoutManager);
        mRvAllSearch.setAdapter(allSearchAdapter);
    }

    private void initSearchResult(LayoutInflater inflater) {

        // The adapter shares resultList, so refreshSearch clears that list and notifies the
        // wrapping adapter.
        SimilarAppAdapter similarAdapter = new SimilarAppAdapter(hostActivity, resultList);
        similarAdapter.setEventTag("search_list_dl_add");
        searchResultAdapter = new HeaderFooterAdapter<SimilarAppAdapter>(similarAdapter);

        LinearLayoutManager searchResultLayoutManager = new LinearLayoutManager(hostActivity);
        searchResultLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(searchResultLayoutManager);
        mRecyclerView.setAdapter(searchResultAdapter);
        mRecyclerView.setLoadMoreListener(new AdvanceRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore(int visibleLastIndex, int deltaIndex) {

                // có gợi ý kết quả không Fetch
                if (mSuggestList.getVisibility() == View.VISIBLE) return;

                int totalItemCount = visibleLastIndex + deltaIndex;
                // Load-more fires only when every page loaded so far was full: with pageIndex 1,
                // 20 items are needed, so a short last page stops further requests.
                int maxItemCount = pageIndex.intValue() * 20;
                if (totalItemCount < maxItemCount) return;

                // A request already marked on the footer blocks a duplicate page request.
                if (loadingFooter.isLoading()) return;
                search(false);
            }
        });
        // Inflated with the list as parent for layout params but not attached, because the adapter
        // adds it as a footer.
        loadingFooter = (LoadingFooter) inflater.inflate(R.layout.view_loading_footer_vertical, mRecyclerView, false);
        searchResultAdapter.addFooter(loadingFooter);
    }

    private void initSuggestList() {

        suggestAdapter = new StringListAdapter(hostActivity, suggestions);
        suggestAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The word is read before the list is cleared, since clearing would drop it.
                String item = suggestions.get(position);

                /*隐藏提示词*/
                suggestions.clear();
                suggestAdapter.notifyDataSetChanged();

                /*搜索*/
                keyword = item;
                refreshSearch();
            }
        });

        LinearLayoutManager suggestLayoutManager = new LinearLayoutManager(hostActivity);
        suggestLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mSuggestList.setLayoutManager(suggestLayoutManager);
        mSuggestList.setAdapter(suggestAdapter);
    }

    private void initSearchEdit(){
        mSearchEdit.addTextChangedListener(textWatcher);
        mSearchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key release acts, so one press starts one search rather than one on down
                // and one on up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {

                    keyword = mSearchEdit.getText().toString().trim();
                    // Blank input searches the hint word; with no hint the key is passed on unhandled.
                    if (keyword.length() == 0 && hintWord != null) keyword = hintWord;
                    if (keyword.length() == 0) return false;

                    // Loads suggestions for the submitted keyword, from the cache or the server,
                    // alongside the search.
                    removeArgument(keyword);
                    // Start search
                    refreshSearch();
                    return true;
                }
                return false;
            }
        });

        // Captured after setup so search can null it while a request runs and put it back later.
        keyListener = mSearchEdit.getKeyListener();
    }

    /**
     * Empties the held results before search(true), so the loading pane appears and page 0
     * replaces the old list.
     */
    void refreshSearch() {
        resultList.clear();
        searchResultAdapter.notifyDataSetChanged();
        search(true);
    }

    @OnClick(R.id.tv_cancel)
    void onClickCancel() {
        hostActivity.finish();
    }

    @OnClick(R.id.tv_change)
    void onClickChange() {
        SearchWordManager.getInstance().loadRandomWords();
    }


    @OnClick(R.id.iv_search_cancel)
    void onClickSearchCancel() {
        // Clearing the text runs the watcher, which hides this icon and flips back to child 0.
        mSearchEdit.setText("");
    }

    @Override
    public void onDestroyView() {
        // Cancels this fragment's requests of both kinds and stops events and text callbacks from
        // reaching views being torn down.
        RequestExecutor.getInstance().cancelByTag(this);
        RequestExecutor.getInstance().cancelByTag(searchTag);
        RequestExecutor.getInstance().cancelByTag(suggestTag);
        mSearchEdit.removeTextChangedListener(textWatcher);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public final boolean onBackPressed() {
        boolean handled = false;
        if (mViewFlipper.getDisplayedChild() != 0) {
            handled = true;
            mViewFlipper.setDisplayedChild(0);
        } else {
            handled = super.onBackPressed();
        }
        return handled;
    }

    void search(boolean isRefreshing) {
        // The watcher is detached while keyword is written into the box, so that write does not
        // start a suggestion query or flip to the suggestion pane.
        mSearchEdit.removeTextChangedListener(textWatcher);
        mSearchEdit.setText(keyword);
        try {
            // Moves the cursor to the end of the new text; any failure here is logged and the
            // search goes on.
            mSearchEdit.setSelection(mSearchEdit.getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mSearchEdit.addTextChangedListener(textWatcher);

        if (keyword.length() > 0)
            mIvSearchCancel.setVisibility(View.VISIBLE);

        // Only one search request runs at a time; a refresh made during a fetch cancels it, while
        // a load-more made during a fetch only stops the refresh spinner.
        if (mRecyclerView.isLoading() && isRefreshing) {
            RequestExecutor.getInstance().cancelByTag(searchTag);
            mRecyclerView.setLoading(false);
            // Re-enables typing, which search disables below while a request is pending.
            mSearchEdit.setKeyListener(keyListener);
        } else if (mRecyclerView.isLoading()) {
            // Fetching
            mRefreshLayout.setRefreshing(false);
            return;
        }

        // Offline, the spinner stops and nothing is sent; after a refresh the result list stays
        // empty.
        if (!NetworkMonitor.getInstance().isConnected()) {
            Toast.makeText(getActivity(), R.string.text_network_unavailable, Toast.LENGTH_SHORT).show();
            mRefreshLayout.setRefreshing(false);
            return;
        }

        // The loading pane shows only when no results are held, so a page fetch keeps earlier
        // results on screen.
        if (resultList.size() == 0) {/*Display loading*/
            mViewFlipper.setDisplayedChild(2);
        }

        // Refresh
        if (isRefreshing) {
            loadingFooter.showLoading();
            mRecyclerView.setLoadMoreEnabled(false);
            pageIndex = new AtomicInteger(0);
        }

        // Typing is blocked and the list marked loading; the guard above and the load-more
        // listener both check that mark.
        mSearchEdit.setKeyListener(null);
        loadingFooter.showLoading();
        mRecyclerView.setLoading(true);

        // The type token supplies the response type the request parses into.
        Type appMenuResultType = new AppResListTypeToken(this).getType();
        ServerRequest serverRequest = new ServerRequest(appMenuResultType);
        serverRequest.setTag(searchTag);
        int page = pageIndex.intValue();
        HashMap<String, String> params = new HashMap<>();
        // With page 3 this sends offset 60 and limit 20.
        params.put("offset", "" + page * 20);
        params.put("limit", "20");
        params.put("q", keyword);
        params.put("client_version_code", "" + AppUtils.getVersionCode());
        serverRequest.setUrl(HttpUtils.buildUrl("http://search-api.example/search", params));
        // The callback receives isRefreshing to tell a fresh search from an added page.
        serverRequest.setCallback(new SearchResultCallback(this, isRefreshing));
        RequestExecutor.getInstance().enqueue(serverRequest);
    }

    /**
     * Delegates straight to removeArgument, which loads suggestions for the text.
     */
    void querySearchSuggestion(String text) {
        removeArgument(text);
    }

    /**
     * A cache hit replaces suggestions at once and sends nothing. On a miss it cancels any pending
     * suggestion request, empties the list and enqueues a request whose callback is given the
     * queried text.
     */
    private void removeArgument(String argument) {

        // Cache has
        if (suggestCache.containsKey(argument)) {
            suggestions.clear();
            suggestions.addAll(suggestCache.get(argument));
            suggestAdapter.notifyDataSetChanged();
            return;
        }

        // Keeps at most one suggestion request pending, so a reply for older text cannot arrive
        // after a newer query.
        RequestExecutor.getInstance().cancelByTag(suggestTag);

        // Request from server
        Type stringListResultType = new StringListTypeToken(this).getType();
        ServerRequest serverRequest = new ServerRequest(stringListResultType);
        HashMap<String, String> params = new HashMap<>();
        params.put("s", argument);
        params.put("client_version_code", "" + AppUtils.getVersionCode());
        serverRequest.setUrl(HttpUtils.buildUrl("http://suggest-api.example/su", params));
        serverRequest.setTag(suggestTag);
        // The old suggestions are cleared at once so they do not show for the new text while the
        // reply is awaited.
        suggestions.clear();
        suggestAdapter.notifyDataSetChanged();
        serverRequest.setCallback(new SearchHistoryCallback(this, argument));
        RequestExecutor.getInstance().enqueue(serverRequest);
    }

    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Trimmed, so input of only spaces counts as blank.
            String key = s.toString().trim();
            if (key.length() == 0) {
                mIvSearchCancel.setVisibility(View.GONE);
                mTvAllSearch.setVisibility(View.VISIBLE);
            } else {
                mIvSearchCancel.setVisibility(View.VISIBLE);
                mTvAllSearch.setVisibility(View.GONE);
            }

            // Load suggestions for the input, shown on flipper child 1; blank input goes back to child 0
            removeArgument(key);
            // Suggestions are requested even for blank input, but that case shows child 0.
            mViewFlipper.setDisplayedChild(key.length() == 0 ? 0 : 1);

        }
    }

    /**
     * Copies the words into the list the rank adapter holds and hides the all-search title when
     * there are none.
     */
    public void onEventMainThread(HotWordsChangedEvent e) {
        allSearchWords.clear();
        allSearchWords.addAll(SearchWordManager.getInstance().getHotWords());
        allSearchAdapter.notifyDataSetChanged();
        mTvAllSearch.setVisibility(allSearchWords.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public void onEventMainThread(RandomWordsChangedEvent e) {
        // The grid is rebuilt from scratch with one TextView per word, in list order, so positions
        // match hotWords.
        hotWords = SearchWordManager.getInstance().getRandomWords();

        // Hot words
        mHotwordLayout.removeAllViews();
        // One params object is shared by every child TextView.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        for (int i = 0, c = hotWords.size(); i < c; i++) {
            TextView textView = new TextView(hostActivity);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setBackgroundDrawable(BitmapUtils.createRoundRectSelector(
                    0xffe6e6e6, 0x15000000, AppUtils.dipToPx(2)));
            textView.setTextColor(0xff000000);
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER);
            int hp = AppUtils.dipToPx(14);
            int vp = AppUtils.dipToPx(6);
            textView.setPadding(hp, vp, hp, vp);
            textView.setText(hotWords.get(i));
            textView.setMinWidth(AppUtils.dipToPx(80));
            mHotwordLayout.addView(textView, lp);

            // Set item click
            mHotwordLayout.setOnItemClickListener(new SimpleGridView.IOnItemClickListener() {
                @Override
                public void onItemClicked(View view, int position) {
                    keyword = hotWords.get(position);
                    removeArgument(keyword);
                    refreshSearch();
                }
            });
        }
        // The change control shows only when there are words to show.
        mLayoutChange.setVisibility(hotWords.size() > 0 ? View.VISIBLE : View.GONE);
    }

}
