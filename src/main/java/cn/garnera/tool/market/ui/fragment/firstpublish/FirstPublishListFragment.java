/*
 * Feeds a paged list of first-publish entries into the shared list base class. buildUrl builds
 * each page request and getResponseType tells the parser what to decode. onDataLoaded merges each
 * decoded page into one kept entity with three lists (today, lastweek, more), and getDataCount
 * sums those lists. The inner adapter is built over that same entity, and buildItems is called on
 * it after every merge. Pages hold 20 items, and a refresh clears the kept lists before merging.
 */
package cn.garnera.tool.market.ui.fragment.firstpublish;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.HttpUtils;
import cn.garnera.tool.market.entity.market.AppFirstPublishOpenEntity;
import cn.garnera.tool.market.ui.adapter.HeaderFooterAdapter;
import cn.garnera.tool.market.ui.adapter.firstpublish.FirstPublishOpenAdapter;
import cn.garnera.tool.market.ui.fragment.BaseListFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FirstPublishListFragment extends BaseListFragment {
    /**
     * Created lazily by createAdapter, which must have run before onDataLoaded because that method
     * dereferences it.
     */
    private HeaderFooterAdapter<FirstPublishOpenAdapter> adapter11;

    /**
     * Accumulates every page loaded since the last refresh.
     */
    private AppFirstPublishOpenEntity openEntity = new AppFirstPublishOpenEntity();

    /**
     * Same arithmetic as adjustCount: 20 minus the entity's item total plus count, e.g. count 40
     * with 15 items gives 45.
     */
    private static int remainingSlots(int count, AppFirstPublishOpenEntity entity) {
        int slots = 20
                - (entity.lastweek.size() + entity.today.size() + entity.more.size())
                + count;
        return slots;
    }

    // Merges a loaded page into the kept entity; a refresh drops the old items first
    private void applyResult(boolean refresh, AppFirstPublishOpenEntity entity) {
        if (refresh) {
            openEntity.today.clear();
            openEntity.lastweek.clear();
            openEntity.more.clear();
        }
        List items = new ArrayList();
        items.addAll(entity.today);
        items.addAll(entity.lastweek);
        items.addAll(entity.more);
        markLoaded(items);
        openEntity.today.addAll(entity.today);
        openEntity.lastweek.addAll(entity.lastweek);
        openEntity.more.addAll(entity.more);
        this.adapter11.getInner().buildItems();
        this.adapter11.notifyDataSetChanged();
    }

    @Override
    protected final String buildUrl(boolean refresh) {
        // A refresh restarts paging, so the load counter is reset before the offset is read.
        if (refresh) {
            resetLoadCount();
        }

        // Page index, multiplied by the page size below, so a load count of 3 requests offset 60.
        int offset = refresh ? 0 : getLoadCount();

        HashMap<String, String> params = new HashMap<>();
        params.put("offset", "" + offset * 20);
        params.put("limit", "20");
        params.put("client_version_code", "" + AppUtils.getVersionCode());

        return HttpUtils.appendParams("http://android.api.market.example/start/open", params);
    }

    @Override
    protected final Type getResponseType() {
        // The TypeToken subclass keeps the generic argument of
        // ServerResponse<AppFirstPublishOpenEntity> so the base class can decode it.
        return new FirstPublishResponseType(this).getType();
    }

    @Override
    protected final int adjustCount(int count, Object data) {
        AppFirstPublishOpenEntity entity = (AppFirstPublishOpenEntity) data;
        // Shifts count by how far this page falls short of 20: a full page leaves it unchanged,
        // and a page of 12 adds 8, so 40 becomes 48.
        int slots = 20
                - (entity.lastweek.size() + entity.today.size() + entity.more.size())
                + count;
        return slots;
    }

    @Override
    protected final void onDataLoaded(boolean refresh, Object data) {
        AppFirstPublishOpenEntity entity = (AppFirstPublishOpenEntity) data;
        // Clearing before appending makes a refresh replace the list instead of extending it.
        if (refresh) {
            openEntity.today.clear();
            openEntity.lastweek.clear();
            openEntity.more.clear();
        }
        List items = new ArrayList();
        items.addAll(entity.today);
        items.addAll(entity.lastweek);
        items.addAll(entity.more);
        // The page's items go to markLoaded in today, lastweek, more order before they are
        // appended to the kept entity.
        markLoaded(items);
        openEntity.today.addAll(entity.today);
        openEntity.lastweek.addAll(entity.lastweek);
        openEntity.more.addAll(entity.more);
        // The inner adapter rebuilds its rows from the entity before the wrapper reports the whole
        // data set as changed.
        this.adapter11.getInner().buildItems();
        this.adapter11.notifyDataSetChanged();
    }

    @Override
    protected final int getDataCount() {

        // Counts every page merged so far, not just the last one.
        return openEntity.today.size() + openEntity.lastweek.size() + openEntity.more.size();
    }

    @Override
    protected final HeaderFooterAdapter createAdapter() {
        // Built once, so repeated calls return the same wrapper.
        if (this.adapter11 == null) {
            this.adapter11 = new HeaderFooterAdapter(new FirstPublishOpenAdapter(this.hostActivity, this.openEntity));
        }
        return this.adapter11;
    }
}
