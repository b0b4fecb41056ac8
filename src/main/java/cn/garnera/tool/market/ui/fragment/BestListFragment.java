/*
 * Pages the "best" list of home items for the app, game or other tab chosen by the type argument.
 * buildUrl makes a 20-item page URL from the load count, onDataLoaded appends or replaces items,
 * and the lazily built adapter shows the same list. While its view exists, the fragment listens on
 * EventBus for CountEvent. When the event matches its tab and the parent page, it scrolls back to
 * the top.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;
import android.view.View;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.HttpUtils;
import cn.garnera.tool.market.account.ApiUrls;
import cn.garnera.tool.market.event.CountEvent;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.ui.adapter.HeaderFooterAdapter;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;
import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BestListFragment extends BaseListFragment {
    public static final String TYPE_KEY = "type";
    public static final int TYPE_APP = 1;
    public static final int TYPE_GAME = 2;
    /**
     * TYPE_OTHER and any value other than TYPE_APP or TYPE_GAME take the last branch of buildUrl
     * and the VIEW_TYPE_2 adapter.
     */
    public static final int TYPE_OTHER = 3;

    /**
     * This single list is handed to the adapter, so it is changed in place and the adapter is
     * notified rather than given a new list.
     */
    private ArrayList<HomeItemEntity> items = new ArrayList<>();
    private int type;
    private HeaderFooterAdapter<HomeItemAdapter> adapter5;

    public BestListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument must be present: a missing value is null and fails on the unboxing cast.
        type = (int) getArgument(TYPE_KEY);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with each view and unregistered in onDestroyView, so a recreated view gets
        // events again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected final String buildUrl(boolean refresh) {
        if (refresh) {
            // The count is reset before any offset is derived, so a refresh always starts again
            // from the first page.
            resetLoadCount();
        }
        String url;
        if (type == TYPE_APP) {
            int loadCount = refresh ? 0 : getLoadCount();
            Map<String, String> params = new HashMap<>();
            // The offset is the page number times 20; for example, a load count of 2 gives offset
            // 40 with limit 20.
            params.put("offset", String.valueOf(loadCount * 20));
            params.put("limit", "20");
            params.put("client_version_code", String.valueOf(AppUtils.getVersionCode()));
            url = HttpUtils.get("http://api.appstore.example/best/app", params);
        } else if (type == TYPE_GAME) {
            int loadCount = refresh ? 0 : getLoadCount();
            Map<String, String> params = new HashMap<>();
            params.put("offset", String.valueOf(loadCount * 20));
            params.put("limit", "20");
            params.put("client_version_code", String.valueOf(AppUtils.getVersionCode()));
            url = HttpUtils.get("http://api.appstore.example/best/game", params);
        } else {
            int loadCount = refresh ? 0 : getLoadCount();
            // Other types pass the raw load count and let ApiUrls build the whole URL.
            url = ApiUrls.buildBestAllUrl(loadCount);
        }

        return url;
    }

    private void applyItems(boolean refresh, ArrayList<HomeItemEntity> data) {
        if (refresh) {
            // A refresh drops the old pages before appending; otherwise the list would hold stale
            // and new items together.
            items.clear();
        }
        markLoaded(data);
        items.addAll(data);
        // This relies on createAdapter having set adapter5 before the first data arrives.
        adapter5.notifyDataSetChanged();
    }

    @Override
    protected final void onDataLoaded(boolean refresh, Object response) {
        //noinspection unchecked
        applyItems(refresh, (ArrayList<HomeItemEntity>) response);
    }

    @Override
    protected final HeaderFooterAdapter<HomeItemAdapter> createAdapter() {
        if (adapter5 == null) {
            // Apps use VIEW_TYPE_3; games and other types use VIEW_TYPE_2. The tag below follows
            // the view type, so only TYPE_APP gets the app tag.
            int viewType = HomeItemAdapter.VIEW_TYPE_2;
            if (type == TYPE_APP) {
                viewType = HomeItemAdapter.VIEW_TYPE_3;
            }

            HomeItemAdapter adapter1 = new HomeItemAdapter(hostActivity, items, viewType);
            String tag = "androidm_game_jingxuan";
            if (viewType == HomeItemAdapter.VIEW_TYPE_3) {
                tag = "androidm_app_jingxuan";
            }
            adapter1.setTag(tag);
            adapter5 = new HeaderFooterAdapter<>(adapter1);
            // The inner adapter is given its wrapper, so both refer to each other.
            adapter1.setWrapper(adapter5);
        }

        // Later calls return the same wrapper, so the items list stays bound to one adapter.
        return adapter5;
    }

    @Override
    protected final int getDataCount() {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            // Only items whose type is 1 count. For example, five items of which two have type 1
            // give 2.
            if (items.get(i).type == 1) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected final Type getResponseType() {
        // A new token is built on each call to capture the generic ServerResponse list type.
        return new BestListTypeToken(this).getType();
    }

    public void onEventMainThread(CountEvent event) {
        // Count 1 targets the game tab and count 2 the app tab; other counts and other types are
        // ignored.
        if ((event.getCount() == 1 && type == TYPE_GAME)
                || (event.getCount() == 2 && type == TYPE_APP)) {
            // The parent must be a MainGameFragment, or the cast throws.
            MainGameFragment parentFragment = ((MainGameFragment) getParentFragment());
            // The scroll runs only when the parent reports 0 from isLoaded.
            if (parentFragment.isLoaded() == 0) {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }
}
