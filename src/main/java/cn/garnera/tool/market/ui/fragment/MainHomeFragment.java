/*
 * Runs the home list. BaseListFragment hooks (buildUrl, getResponseType, isValidData,
 * onDataLoaded) fetch pages of HomeItemEntity and merge them into the items list, which a
 * HomeItemAdapter inside a HeaderFooterAdapter renders. A first page resets the list, puts a
 * marker near the top and may insert a promotion item. Separate requests fetch an update time, a
 * pop promotion and a daily recommendation. EventBus handlers remove a dismissed promotion, scroll
 * to the top or flag pending app updates. Views, the scroll listener and EventBus are set up in
 * onActivityCreated, and EventBus is unregistered in onDestroyView.
 */
package cn.garnera.tool.market.ui.fragment;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;
import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.BitmapUtils;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.lib.net.request.ApiRequest;
import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.account.ApiUrls;
import cn.garnera.tool.market.event.CountEvent;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.entity.market.HomeUpdateTimeEntity;
import cn.garnera.tool.market.entity.market.home.HomePopEntity;
import cn.garnera.tool.market.ui.adapter.HeaderFooterAdapter;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;
import cn.garnera.tool.market.ui.adapterdelegates.richapplist.BannerDelegate;
import cn.garnera.tool.market.ui.widget.controller.DLCircle;
import cn.garnera.tool.market.ui.widget.controller.WordEdit;
import cn.garnera.tool.market.update.AppListChangedEvent;
import cn.garnera.tool.market.update.AppUpdateManager;
import cn.garnera.tool.market.utils.ChannelUtil;
import cn.garnera.tool.market.utils.Navigator;
import com.garnera.statisticalanalysis.core.AnalysisManager;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public class MainHomeFragment extends BaseListFragment {
    @Bind(R.id.lo_pposearch)
    LinearLayout mLayoutSearch;
    @Bind(R.id.lo_search)
    LinearLayout mLayoutSearchInner;
    @Bind(R.id.tv_search)
    WordEdit mTvSearch;
    @Bind(R.id.dl_user)
    DLCircle mDLCircle;
    /**
     * Becomes true when apps can be updated and the stored check time is at least a day old; a
     * first-page load clears it.
     */
    private boolean needsUpdateCheck = false;
    private ArrayList<HomeItemEntity> items = new ArrayList<HomeItemEntity>();
    /**
     * Once true, finishLoading sends nothing until this is set back to false.
     */
    boolean loading = false;
    private HeaderFooterAdapter<HomeItemAdapter> adapter4;
    /**
     * The last promotion insertPopItem accepted, re-added by applyItems after each first-page
     * reload.
     */
    private HomePopEntity popEntity;
    HomeUpdateTimeEntity updateTimeEntity;

    /**
     * First removes any item carrying a promotion with the same action, so the promotion appears
     * at most once. If both start and end dates are given and now is outside them, it stops there.
     * Otherwise it wraps the promotion as a type 10 item. Unparsable dates are logged and treated
     * as having no window.
     */
    void insertPopItem(HomePopEntity entity) {
        if (entity != null) {
            for (HomeItemEntity entity1 : items) {
                if (entity1.type10 != null && entity1.type10.action.equals(entity.action)) {
                    // break follows the remove at once, so the for-each iterator is never advanced
                    // after the list changes.
                    items.remove(entity1);
                    break;
                }
            }
            if (!TextUtils.isEmpty(entity.start) && !TextUtils.isEmpty(entity.end)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date dateStart = sdf.parse(entity.start);
                    Date dateEnd = sdf.parse(entity.end);
                    if (dateStart != null && dateEnd != null) {
                        long start = dateStart.getTime();
                        long end = dateEnd.getTime();
                        // Both dates parse to midnight local time at the start of their day, so
                        // the promotion is out of range from the moment its end day begins.
                        if (System.currentTimeMillis() < start) {
                            return;
                        }
                        if (System.currentTimeMillis() > end) {
                            return;
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            HomeItemEntity homeItemEntity = new HomeItemEntity();
            popEntity = entity;
            homeItemEntity.type = 10;
            homeItemEntity.type10 = popEntity;
            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(AppContext
                            .getInstance());
            // A true flag stored under the promotion's action means it was clicked before, so it
            // is not inserted again.
            boolean isClck = sp.getBoolean(popEntity.action, false);
            if (!isClck && null != items && items.size() > 0) {
                // After a first page this puts the promotion right after the marker: for items [a,
                // marker, b] the result is [a, marker, promo, b].
                items.add(2, homeItemEntity);
                adapter4.notifyDataSetChanged();
            }
        }

    }

    /**
     * Appends a page to items and refreshes the adapter. A first page also clears the list and the
     * update flag beforehand, then inserts a type -1 marker and re-adds the stored promotion. For
     * a first page of five apps with a promotion, the list becomes [app0, marker, promo,
     * app1..app4], seven items.
     */
    private void applyItems(boolean first, ArrayList<HomeItemEntity> itemList) {
        if (first) {
            items.clear();
            needsUpdateCheck = false;
        }
        markLoaded(itemList);
        items.addAll(itemList);
        if (first) {
            HomeItemEntity flag = new HomeItemEntity();
            flag.type = -1;
            // The marker goes to index 1 after the first item, or to index 0 when the page was
            // empty.
            items.add(items.size() > 0 ? 1 : 0, flag);
            insertPopItem(popEntity);
        }
        // Calling the handler directly re-runs the pending-update check on the new list without
        // posting an event.
        onEventMainThread(new AppListChangedEvent());
        adapter4.notifyDataSetChanged();
    }

    private static boolean hasItems(ArrayList<HomeItemEntity> itemList) {
        if (itemList.size() > 0) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    final public View createView(LayoutInflater inflater,
                                 ViewGroup container) {
        return inflater.inflate(R.layout.list_with_ppo_search_bar, container, false);
    }

    /**
     * A first load resets the load counter and asks for offset 0; later loads pass the current
     * getLoadCount value.
     */
    @Override
    final protected String buildUrl(boolean first) {
        if (first)
            resetLoadCount();
        return ApiUrls.buildBestAllUrl(first ? 0 : getLoadCount());
    }

    @Override
    @SuppressWarnings("unchecked")
    final protected void onDataLoaded(boolean first, Object data) {
        applyItems(first, (ArrayList<HomeItemEntity>) data);
    }

    @Override
    @SuppressWarnings("unchecked")
    final protected boolean isValidData(Object data) {
        return hasItems((ArrayList<HomeItemEntity>) data);
    }

    /**
     * Each time the page becomes visible, a new pop request is sent; the update-time request goes
     * only while loading is false.
     */
    @Override
    final public void isUserVisible() {
        super.isUserVisible();
        finishLoading();
        requestPop();
    }

    void finishLoading() {
        if (!loading) {
            loading = true;
            Type type = new HomeUpdateTimeResponseType(this).getType();
            ApiRequest request = new ApiRequest<>(
                    type);
            request.setUrl("http://android.api.market.example/update_time");
            request.setCallback(new HomeUpdateTimeCallback(this));
            RequestExecutor.getInstance().enqueue(request);
            // The empty HomeUpdateTimeEntity is posted right after enqueueing, without waiting for
            // the response, which HomeUpdateTimeCallback handles.
            EventBus.getDefault().post(new HomeUpdateTimeEntity());
        }
    }

    /**
     * Moves and recolours the search bar according to how much of the banner is still visible, and
     * fades the banner. f runs from 1 at the top to 0 once the banner is covered.
     */
    private void getPageSize() {
        int y = recyclerView.computeVerticalScrollOffset();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLayoutSearch.getLayoutParams();
        // The bottom margin shrinks as the list scrolls. For example, with a banner width of 600,
        // a bar height of 100 and an offset of 250, the margin is 250 and f is 250 / 500 = 0.5.
        int margin = BannerDelegate.getItemWidth() - mLayoutSearch.getMeasuredHeight() - y;
        margin = Math.max(0, margin);
        int pos = linearLayoutManager.findFirstVisibleItemPosition();
        // Once the first item has scrolled off, the margin stays 0, so the bar rests at its final
        // position.
        margin = pos == 0 ? margin : 0;
        layoutParams.bottomMargin = margin;
        mLayoutSearch.setLayoutParams(layoutParams);
        float f = margin * 1.0f / (BannerDelegate.getItemWidth() - mLayoutSearch.getMeasuredHeight());
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        float alpha = Math.min(margin * 1.0f / mLayoutSearch.getMeasuredHeight(), 1.0f);
        // ArgbEvaluator returns the start colour at 0 and the end colour at 1. The bar is
        // therefore transparent white at the top and opaque white when scrolled, the inner box
        // goes from white to grey, and the circle goes from white to the theme colour.
        int color = (int) argbEvaluator.evaluate(f, 0xffffffff, 0x00ffffff);
        mLayoutSearch.setBackgroundColor(color);

        int color2 = (int) argbEvaluator.evaluate(f, 0xfff0f0f0, 0xffffffff);
        mLayoutSearchInner.setBackgroundDrawable(BitmapUtils.createRoundRectSelector(color2, color2, AppUtils.dipToPx(2)));
        int color3 = (int) argbEvaluator.evaluate(f, AppUtils.getColor2(R.color.theme_color_normal), 0xffffffff);
        mDLCircle.setColorOverride(color3);

        // Child 0 is the first item only while that item is visible, so only then does its alpha
        // follow f.
        if (pos == 0)
            recyclerView.getChildAt(0).setAlpha(f);
    }

    /**
     * Requested together under request code 0, the only code onRequestPermissionsResult handles.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Override
    public void onViewCreated(final View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds the wrapper once and returns the same instance later. The inner adapter is given the
     * items list, so changes to items appear after adapter4.notifyDataSetChanged.
     */
    @Override
    final protected HeaderFooterAdapter createAdapter() {
        if (adapter4 == null) {
            HomeItemAdapter adapter3 = new HomeItemAdapter(
                    hostActivity, items,
                    HomeItemAdapter.VIEW_TYPE_1);
            adapter3.setTag("androidm_home_jingxuan");
            adapter4 = new HeaderFooterAdapter<HomeItemAdapter>(
                    adapter3);
            adapter3.setWrapper(adapter4);
        }
        return adapter4;
    }

    /**
     * Counts only type 1 entries, so marker (-1) and promotion (10) items are left out; [app,
     * marker, promo, app] gives 2.
     */
    @Override
    final protected int getDataCount() {
        int num = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == 1) {
                num++;
            }
        }
        return num;
    }

    @Override
    final protected Type getResponseType() {
        return new HomeItemListResponseType(this).getType();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound here before mDLCircle and recyclerView are used below.
        ButterKnife.bind(this, getView());
        mDLCircle.fill();
        mDLCircle.setColorOverride(0xffffffff);
        mDLCircle.setPrimaryColor(AppUtils.getColor2(R.color.theme_color_normal));
        recyclerView.addOnScrollListener(new MainHomeScrollListener(this));
        // Registering before finishLoading lets this fragment receive the event that finishLoading
        // posts.
        EventBus.getDefault().register(this);
        finishLoading();

        // Show the recommendation on first launch and on the first day of each month, once per day
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        boolean first = sp.getBoolean("first_open", true);
        Calendar calendar = Calendar.getInstance();
        String today = new SimpleDateFormat("yyyyMMdd").format(System
                .currentTimeMillis());
        SharedPreferences.Editor editor = sp.edit();
        // After the first launch, the recommendation is requested only on day 1 of a month. It is
        // skipped if the stored yyyyMMdd string equals today's, so it runs at most once that day.
        if (!first) {
            if (1 != calendar.get(Calendar.DAY_OF_MONTH)
                    || today.equals(sp.getString(
                    "lastest_date_to_show_home_recommend",
                    ""))) {
                // nothing to show today
            } else {
                editor.putString(
                        "lastest_date_to_show_home_recommend",
                        today).commit();
                requestDailyRecommend();
            }
        } else {
            // First launch clears the flag and stores today in the same commit, so the day-1 rule
            // applies from then on.
            editor.putBoolean("first_open", false);
            editor.putString(
                    "lastest_date_to_show_home_recommend",
                    today).commit();
            requestDailyRecommend();
        }
        // Runtime permission checks exist only from Android M. If both permissions are granted,
        // the channel id is saved now; otherwise it waits for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && getActivity().checkSelfPermission(Manifest.permission
                    .READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                ChannelUtil.getInstance();
                ChannelUtil.saveChannelId(AppContext.getChannel());
            } else {
                requestPermissions(permissions, 0);
            }
        }
        AnalysisManager.getInstance().checkConfig();
    }

    /**
     * The request is tagged with this fragment, and HomeRecommendCallback handles the result.
     */
    private void requestDailyRecommend() {

        Type type = new AppResListResponseType(this).getType();
        ApiRequest<ArrayList<HomeItemEntity>> request = new ApiRequest<ArrayList<HomeItemEntity>>(
                type);
        request.setUrl(ApiUrls.getLikeUrl(36));
        request.setTag(this);
        request.setCallback(new HomeRecommendCallback(this));
        RequestExecutor.getInstance().enqueue(request);
    }

    /**
     * Sent on every visibility change; HomePopCallback handles the result, and the request is
     * tagged with this fragment.
     */
    private void requestPop() {
        Type type = new HomePopResponseType(this).getType();
        ApiRequest<HomePopEntity> request = new ApiRequest<HomePopEntity>(
                type);
        request.setUrl("http://android.api.market.example/pop");
        request.setTag(this);
        request.setCallback(new HomePopCallback(this));
        RequestExecutor.getInstance().enqueue(request);
    }

    /**
     * A count of zero scrolls the list back to the top; any other count is ignored.
     */
    public void onEventMainThread(CountEvent event) {
        if (event.getCount() == 0)
            recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Removes the first item whose promotion has the same action, then refreshes. It returns at
     * once because the removal went through the list rather than the iterator.
     */
    public void onEventMainThread(HomePopEntity entity) {
        if (entity != null) {
            Iterator<HomeItemEntity> iterator = items.iterator();
            while (iterator.hasNext()) {
                HomeItemEntity item = iterator.next();
                if (item != null && item.type10 != null && item.type10.action.equals(entity.action)) {
                    items.remove(item);
                    adapter4.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Runs only when the list has items, updatable apps exist and the flag is not already set; it
     * never clears the flag.
     */
    public void onEventMainThread(AppListChangedEvent event) {
        if (items.size() > 0) {
            if (AppUpdateManager.getInstance().getUpdatableApps().size() > 0) {
                if (!needsUpdateCheck) {
                    long last = PreferenceStore.getLong2("config", "home_check_update_time");
                    long now = System.currentTimeMillis();
                    // 86400000 ms is 24 hours since the stored check time.
                    if (now - last >= 86400000L) {
                        needsUpdateCheck = true;
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.lo_search)
    public void onClickSearch() {
        Navigator.openSearch(hostActivity, mTvSearch.getCurrentWord());
    }

    @OnClick(R.id.imageView_user)
    void onClickUser() {
        Navigator.openAccount(hostActivity);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in onActivityCreated, so events stop once
        // the views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled, and only when both arrays have the same length. The
        // channel id is saved if storage write was granted, whatever the phone-state result was.
        if (permissions != null && grantResults != null && permissions.length == grantResults.length) {
            switch (requestCode) {
                case 0:
                    for (int i = 0; i < permissions.length; i++) {
                        switch (permissions[i]) {
                            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                    ChannelUtil.getInstance();
                                    ChannelUtil.saveChannelId(AppContext.getChannel());
                                }
                                break;
                        }
                    }
                    break;
            }
        }
    }
}
