/*
 * Paged list of upcoming releases, driven by BaseListFragment through overridden hooks. buildUrl
 * makes the signed request, and getResponseType tells the parser to expect one entity holding four
 * lists. onDataLoaded merges each page into the single shared entity and then redraws. adjustCount
 * and getDataCount report sizes to the paging logic. The entity is created once and handed to the
 * inner adapter, so new rows reach the screen by being appended to its lists.
 */
package cn.garnera.tool.market.ui.fragment.firstpublish;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.HttpUtils;
import cn.garnera.tool.market.entity.market.AppFirstPublishComingEntity;
import cn.garnera.tool.market.ui.adapter.HeaderFooterAdapter;
import cn.garnera.tool.market.ui.adapter.firstpublish.FirstPublishComingAdapter;
import cn.garnera.tool.market.ui.fragment.BaseListFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ComingFragment extends BaseListFragment {

    private AppFirstPublishComingEntity entity;
    
    private HeaderFooterAdapter<FirstPublishComingAdapter> adapter;
  
    public ComingFragment() {
        this.entity = new AppFirstPublishComingEntity();
    }

    @Override
    protected int adjustCount(int loadCount, Object entity) {
        AppFirstPublishComingEntity tempEntity = (AppFirstPublishComingEntity) entity;
        int dataCount = tempEntity.tomorrow.size() + tempEntity.nextweek.size() + tempEntity.today.size() + tempEntity.more.size();
        // A page counts as 20 rows, and the load count is shifted by the shortfall: a full page of
        // 20 leaves it unchanged, while a page of 12 with a count of 3 gives 20 - 12 + 3 = 11.
        return 20 - dataCount + loadCount;
    }

    @Override
    protected Type getResponseType() {
        return new ComingTypeToken(this).getType();
    }

    @Override
    protected String buildUrl(boolean reset) {
        if (reset) {
            this.resetLoadCount();
        }

        // Offsets count rows in pages of 20: a load count of 2 asks for offset 40 with limit 20,
        // and a reset always starts at offset 0.
        int page = reset ? 0 : this.getLoadCount();
        Map params = new HashMap();
        params.put("offset", "" + page * 20);
        params.put("limit", "20");
        params.put("client_version_code", AppUtils.getVersionCode() + "");

        return HttpUtils.buildSignedUrl("http://android.api.market.example/start/coming", params);
    }

    @Override
    protected void onDataLoaded(boolean reset, Object entity) {
        AppFirstPublishComingEntity tempEntity = (AppFirstPublishComingEntity) entity;

        // A reset replaces the contents instead of appending, but the lists are cleared in place
        // because the inner adapter holds this same entity.
        if (reset) {
            this.entity.today.clear();
            this.entity.tomorrow.clear();
            this.entity.nextweek.clear();
            this.entity.more.clear();
        }

        List list = new ArrayList();
        list.addAll(tempEntity.today);
        list.addAll(tempEntity.tomorrow);
        list.addAll(tempEntity.nextweek);
        list.addAll(tempEntity.more);
        // markLoaded receives every row of the page as one list, in the order today, tomorrow,
        // next week, more.
        this.markLoaded(list);

        this.entity.today.addAll(tempEntity.today);
        this.entity.tomorrow.addAll(tempEntity.tomorrow);
        this.entity.nextweek.addAll(tempEntity.nextweek);
        this.entity.more.addAll(tempEntity.more);

        // buildItems runs on the merged entity before the wrapper is notified, so the redraw sees
        // the new rows.
        FirstPublishComingAdapter inner = adapter.getInner();
        inner.buildItems();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected HeaderFooterAdapter createAdapter() {

        if (adapter == null) {
            // The adapter is created lazily and reused, so repeated calls return the same wrapper
            // around the one shared entity.
            this.adapter = new HeaderFooterAdapter(new FirstPublishComingAdapter(hostActivity, entity));
        }

        return this.adapter;
    }

    @Override
    protected int getDataCount() {
        // Sum of the four lists, which is every row held so far across all loaded pages.
        return this.entity.today.size() + this.entity.tomorrow.size() + this.entity.nextweek.size() + this.entity.more.size();
    }
}
