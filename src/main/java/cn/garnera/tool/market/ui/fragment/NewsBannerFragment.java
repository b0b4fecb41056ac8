/*
 * Shows a paged news list under a banner header. buildUrl requests batches of 20 by offset,
 * onDataLoaded appends them to or replaces newsList, and createAdapter wraps the list adapter with
 * a header holding the banner pager and its title and rate text. Banners come from a separate
 * request, handled by BannerLoadCallback, which is made each time the fragment reports itself
 * visible. BannerPageListener updates the header text on page changes. The fragment listens on the
 * default EventBus between onViewCreated and onDestroyView.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.lib.net.request.RequestBuilder;
import cn.garnera.lib.util.HttpUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.NewsEntity;
import cn.garnera.tool.market.event.CountEvent;
import cn.garnera.tool.market.ui.adapter.HeaderFooterAdapter;
import cn.garnera.tool.market.ui.adapter.NewsBannerAdapter;
import cn.garnera.tool.market.ui.adapter.NewsListAdapter;
import cn.garnera.tool.market.ui.widget.DotViewPager;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class NewsBannerFragment extends BaseListFragment {
    DotViewPager bannerPager;
    NewsBannerAdapter bannerAdapter;
    TextView titleText;
    TextView rateText;
    /**
     * BannerLoadCallback refills this list in place, so the banner adapter that was given it at
     * creation keeps seeing the current banners.
     */
    ArrayList<NewsEntity> banners = new ArrayList<>();
    private ArrayList<NewsEntity> newsList = new ArrayList<>();

    @Override
    protected final Type getResponseType() {
        // Each call creates a new TypeToken subclass, which captures the full generic response
        // type for parsing.
        return new NewsResponseType(this).getType();
    }

    @Override
    protected final int getDataCount() {
        return newsList.size();
    }

    private View headerView;

    private HeaderFooterAdapter<NewsListAdapter> adapter8;

    @Override
    protected final HeaderFooterAdapter createAdapter() {
        // The adapter is built once and reused on later calls, so the header is not inflated
        // twice. The header height is half the screen width; for example, a width of 1080 gives a
        // height of 540.
        if (adapter8 == null) {
            NewsListAdapter newsListAdapter = new NewsListAdapter(hostActivity, newsList);
            adapter8 = new HeaderFooterAdapter<>(newsListAdapter);
            headerView = LayoutInflater.from(hostActivity)
                    .inflate(R.layout.news_banner, recyclerView, false);
            headerView.getLayoutParams().width = AppUtils.getScreenWidth();
            headerView.getLayoutParams().height = AppUtils.getScreenWidth() / 2;
            bannerPager = (DotViewPager) headerView.findViewById(R.id.news_banners);
            titleText = (TextView) headerView.findViewById(R.id.game_detail_td_title);
            rateText = (TextView) headerView.findViewById(R.id.news_rate);

            bannerAdapter = new NewsBannerAdapter(hostActivity, banners);
            bannerPager.setAdapter(bannerAdapter);
            adapter8.addHeader(headerView);

            bannerPager.setOnPageChangeListener(new BannerPageListener(this));
        }
        return adapter8;
    }

    // Requests the banners shown in the list header
    private void finishLoading() {

        RequestBuilder request = new RequestBuilder<>(getResponseType());
        request.setUrl("http://android.api.garnera.cn/news/banners");
        request.setTag(this);
        request.setCallback(new BannerLoadCallback(this));
        RequestExecutor.getInstance().enqueue(request);

    }

    @Override
    protected final String buildUrl(boolean refresh) {
        if (refresh) {
            resetLoadCount();
        }

        // The offset is pageIndex times 20; for example, a load count of 2 gives offset 40 with
        // limit 20. A refresh resets the count and starts at 0.
        int pageIndex = refresh ? 0 : getLoadCount();

        HashMap<String, String> params = new HashMap<>();
        params.put("offset", "" + (pageIndex * 20));
        params.put("limit", "20");

        return HttpUtils.appendParams("http://android.api.garnera.cn/news/lists", params);
    }

    @Override
    protected final void onDataLoaded(boolean refresh, Object data) {
        ArrayList<NewsEntity> list = (ArrayList<NewsEntity>) data;
        updateNews(refresh, list);
    }

    private void updateNews(boolean refresh, ArrayList<NewsEntity> list) {
        if (refresh) {
            newsList.clear();
        }
        markLoaded(list);
        newsList.addAll(list);
        adapter8.notifyDataSetChanged();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEventMainThread(CountEvent event) {
        // A CountEvent with count 3 smooth-scrolls the list back to the top; any other count is
        // ignored.
        if (event.getCount() == 3) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public final void isUserVisible() {
        // Every visibility report reloads the banners, replacing the header contents.
        super.isUserVisible();
        finishLoading();
    }
}
