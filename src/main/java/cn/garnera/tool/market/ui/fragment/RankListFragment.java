/*
 * Pages the app or game ranking list through the shared list base. buildUrl forms a 20-item page
 * URL from the load count, onDataLoaded appends or replaces the entities, and a lazily built
 * RankAdapter2 shows them. While its view exists, the fragment listens for CountEvent and scrolls
 * to the top when the event matches its tab.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;
import android.view.View;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.HttpUtils;
import cn.garnera.tool.market.event.CountEvent;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.ui.adapter.HeaderFooterAdapter;
import cn.garnera.tool.market.ui.adapter.RankAdapter2;
import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RankListFragment extends BaseListFragment {
    public static final String TYPE_KEY = "type";
    public static final int TYPE_APP = 1;
    /**
     * Only TYPE_APP is tested in buildUrl, so any other value loads the game ranking.
     * createAdapter instead tests TYPE_GAME, so any other value gets the app settings.
     */
    public static final int TYPE_GAME = 2;

    private ArrayList<AppResEntity> items = new ArrayList<>();
    private int type;
    private HeaderFooterAdapter<RankAdapter2> adapter6;

    public RankListFragment() {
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
            // The count is reset before an offset is derived, so a refresh always requests offset
            // 0.
            resetLoadCount();
        }
        String url;
        if (type == TYPE_APP) {
            int loadCount = refresh ? 0 : getLoadCount();
            Map<String, String> params = new HashMap<>();
            // The offset is the page number times 20; for example, a load count of 3 gives offset
            // 60.
            params.put("offset", String.valueOf(loadCount * 20));
            params.put("limit", "20");
            params.put("client_version_code", String.valueOf(AppUtils.getVersionCode()));
            url = HttpUtils.get("http://api.appstore.example/rank/app", params);
        } else {
            int loadCount = refresh ? 0 : getLoadCount();
            Map<String, String> params = new HashMap<>();
            params.put("offset", String.valueOf(loadCount * 20));
            params.put("limit", "20");
            params.put("client_version_code", String.valueOf(AppUtils.getVersionCode()));
            url = HttpUtils.get("http://api.appstore.example/rank/game", params);
        }

        return url;
    }

    private void applyItems(boolean refresh, ArrayList<AppResEntity> data) {
        if (refresh) {
            // A refresh clears the earlier pages before the new page is appended.
            items.clear();
        }
        markLoaded(data);
        items.addAll(data);
        // This relies on createAdapter having run and set adapter6 before data arrives.
        adapter6.notifyDataSetChanged();
    }

    @Override
    protected final void onDataLoaded(boolean refresh, Object response) {
        //noinspection unchecked
        applyItems(refresh, (ArrayList<AppResEntity>) response);
    }

    @Override
    protected final HeaderFooterAdapter<RankAdapter2> createAdapter() {
        if (adapter6 == null) {
            RankAdapter2 adapter1 = new RankAdapter2(hostActivity, items);
            if (type == TYPE_GAME) {
                // Games use rank type 1 with the game event name; everything else uses rank type 2
                // with the software event name.
                adapter1.setRankType(1);
                adapter1.setEventName("game_rangking_list_dl_add");
            } else {
                adapter1.setRankType(2);
                adapter1.setEventName("soft_rangking_list_dl_add");
            }
            adapter6 = new HeaderFooterAdapter<>(adapter1);
        }

        return adapter6;
    }

    @Override
    protected final int getDataCount() {
        // Every entity counts here, unlike the best list, which counts only type-1 items.
        return items.size();
    }

    @Override
    protected final Type getResponseType() {
        // A new token is built on each call to capture the generic response type.
        return new RankListTypeToken(this).getType();
    }

    /**
     * Scrolls to top only when the parent's current page is 2, the ranking page.
     */
    public void onEventMainThread(CountEvent event) {
        // Count 1 targets the game tab and count 2 the app tab; other combinations do nothing.
        if ((event.getCount() == 1 && type == TYPE_GAME)
                || (event.getCount() == 2 && type == TYPE_APP)) {
            // The parent must be a MainGameFragment, or the cast throws.
            MainGameFragment parentFragment = ((MainGameFragment) getParentFragment());
            if (parentFragment.isLoaded() == 2) {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }
}
