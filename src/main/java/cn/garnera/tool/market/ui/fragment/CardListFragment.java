/*
 * Shows a paged list of gift entries from the cards endpoint, in one of three modes read from the
 * "type" argument in onCreate. buildUrl builds each page request from the base class's load count.
 * onDataLoaded takes a loaded list, puts it into the shared gifts list and refreshes the wrapper
 * adapter, which createAdapter builds only once. GiftAdapter holds the same gifts list, so changes
 * appear only after notifyDataSetChanged. onDestroyView unregisters the inner adapter from the
 * default EventBus, so the wrapper must exist by then.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import cn.garnera.lib.util.HttpUtils;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.entity.account.UserInfo;
import cn.garnera.tool.market.entity.market.AppGiftEntity;
import cn.garnera.tool.market.ui.adapter.GiftAdapter;
import cn.garnera.tool.market.ui.adapter.HeaderFooterAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 礼包列表.
 */
public class CardListFragment extends BaseListFragment {
    /**
     * 列表类型.
     */
    public static final String TYPE_ARG = "type";

    /**
     * 最新.
     */
    public static final int MODE_NEW = 1;

    /**
     * 热门.
     */
    public static final int MODE_HOT = 2;

    /**
     * 独家.
     */
    public static final int MODE_EXCLUSIVE = 3;
    /**
     * Wrapper built once by createAdapter. updateGifts, onDataLoaded and onDestroyView dereference
     * it, so they must run after createAdapter.
     */
    private HeaderFooterAdapter<GiftAdapter> adapter7;
    /**
     * One of MODE_NEW, MODE_HOT or MODE_EXCLUSIVE, set from the arguments in onCreate and read by
     * buildUrl and createAdapter.
     */
    private int listMode;
    /**
     * Backing list handed by reference to GiftAdapter. It is cleared and refilled in place and
     * never reassigned, so the adapter always sees the current items.
     */
    private ArrayList<AppGiftEntity> gifts = new ArrayList<>();

    /**
     * Same steps as onDataLoaded for an already typed list: true clears the list first, false
     * appends after the items already shown.
     */
    private void updateGifts(boolean reachEnd, ArrayList<AppGiftEntity> temps) {
        if (reachEnd) {
            gifts.clear();
        }
        markLoaded(temps);
        gifts.addAll(temps);
        adapter7.notifyDataSetChanged();
    }

    @Override
    protected final String buildUrl(boolean reachEnd) {
        UserInfo ui = AppContext.getInstance().getUserInfo();
        String sessionId = null;
        if (ui != null) {
            sessionId = ui.getSessionId();
        }
        // When reachEnd is true the counter is reset and the page index below is forced to 0, so
        // the request starts from the first item.
        if (reachEnd)
            resetLoadCount();
        String url;
        // listMode 1 (MODE_NEW) sends type "new" and MODE_HOT sends "hot". Every other value,
        // MODE_EXCLUSIVE included, falls through to "exclusive".
        if (this.listMode == 1) {
            int pageIndex = reachEnd ? 0 : getLoadCount();
            HashMap<String, String> params = new HashMap<>();
            // Pages hold 20 items. With a load count of 3 the offset is 3 * 20 = 60, so the server
            // is asked for items 60 to 79.
            params.put("offset", "" + (pageIndex * 20));
            params.put("limit", "20");
            params.put("type", "new");
            // sessionId is sent only when a user is logged in and the id is non-empty. Otherwise
            // the request goes out without it.
            if (!TextUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            url = HttpUtils.appendParams("http://android.api.appmarket.example/cards", params);
        } else if (listMode == MODE_HOT) {
            int pageIndex = reachEnd ? 0 : getLoadCount();
            HashMap<String, String> params = new HashMap<>();
            params.put("offset", "" + (pageIndex * 20));
            params.put("limit", "20");
            params.put("type", "hot");
            if (!TextUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            url = HttpUtils.appendParams("http://android.api.appmarket.example/cards", params);
        } else {
            int pageIndex = reachEnd ? 0 : getLoadCount();
            HashMap<String, String> params = new HashMap<>();
            params.put("offset", "" + (pageIndex * 20));
            params.put("limit", "20");
            params.put("type", "exclusive");
            if (!TextUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            url = HttpUtils.appendParams("http://android.api.appmarket.example/cards", params);
        }
        return url;
    }

    @Override
    protected final void onDataLoaded(boolean reachEnd, Object model) {
        // Unchecked cast: a model that is not an ArrayList throws ClassCastException here.
        @SuppressWarnings("unchecked") ArrayList<AppGiftEntity> temps = (ArrayList<AppGiftEntity>) model;
        // When reachEnd is true the new page replaces the whole list. Otherwise it is appended
        // after the items already shown.
        if (reachEnd) {
            gifts.clear();
        }
        // Called before addAll, so markLoaded sees only the new page and not the items already in
        // gifts.
        markLoaded(temps);
        gifts.addAll(temps);
        adapter7.notifyDataSetChanged();
    }

    @Override
    protected final HeaderFooterAdapter createAdapter() {
        // Built only on the first call; later calls return the same wrapper. The filter is
        // therefore fixed by the value listMode had at that moment.
        if (adapter7 == null) {
            GiftAdapter adapter = new GiftAdapter(hostActivity, gifts);
            // Reads listMode, so this must run after onCreate has set it. MODE_NEW gets
            // "game_rangking_list_dl_add"; both other modes get "soft_rangking_list_dl_add".
            if (listMode == 1) {
                adapter.setFilter("game_rangking_list_dl_add");
            } else
                adapter.setFilter("soft_rangking_list_dl_add");
            adapter7 = new HeaderFooterAdapter<>(adapter);
            // Links the inner adapter back to the wrapper that now contains it.
            adapter.setWrappedAdapter(adapter7);
        }
        return adapter7;
    }

    @Override
    protected final int getDataCount() {
        return gifts.size();
    }

    @Override
    protected final Type getResponseType() {
        // A TypeToken subclass keeps the full generic type
        // ServerResponse<ArrayList<AppGiftEntity>>, which a plain class literal would lose to
        // erasure.
        return new GiftListTypeToken(this).getType();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument is cast to Integer and unboxed, so a missing "type" argument throws
        // NullPointerException.
        listMode = (Integer) getArgument(TYPE_ARG);
    }

    @Override
    public void onDestroyView() {
        GiftAdapter adapter = adapter7.getInner();
        // Unregistered before super.onDestroyView, so the default EventBus stops holding the
        // adapter once the view is gone.
        de.greenrobot.event.EventBus.getDefault().unregister(adapter);
        super.onDestroyView();
    }

}
