/*
 * Paged list of hot releases built on BaseListFragment's hooks. buildUrl makes the signed request
 * for a page of 20, and the parser is told to expect a list of hot entities. onDataLoaded appends
 * each page to hotList, which the inner adapter shares, and then redraws. adjustCount and
 * getDataCount report sizes to the paging logic.
 */
package cn.garnera.tool.market.ui.fragment.firstpublish;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.HttpUtils;
import cn.garnera.tool.market.entity.market.AppFirstPublishHotEntity;
import cn.garnera.tool.market.ui.adapter.HeaderFooterAdapter;
import cn.garnera.tool.market.ui.adapter.firstpublish.FirstPublishHotAdapter;
import cn.garnera.tool.market.ui.fragment.BaseListFragment;
import cn.garnera.tool.market.ui.home.FirstPublishHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HotFragment extends BaseListFragment {

    private ArrayList<AppFirstPublishHotEntity> hotList;

    private HeaderFooterAdapter<FirstPublishHotAdapter> adapter;
    
    public HotFragment() {
        this.hotList = new ArrayList();
    }

    @Override
    protected int adjustCount(int loadedCount, Object list) {
        int dataCount = ((ArrayList) list).size();
        // A full page of 20 leaves the count unchanged; a short page of 5 after a count of 1 gives
        // 20 - 5 + 1 = 16.
        return 20 - dataCount + loadedCount;
    }

    @Override
    protected Type getResponseType() {
        return (new HotTypeToken(this)).getType();
    }

    @Override
    protected String buildUrl(boolean reset) {
        if (reset) {
            this.resetLoadCount();
        }

        // Offsets step by 20 rows: a load count of 3 requests offset 60 with limit 20, and a reset
        // starts at 0.
        int page = reset ? 0 : this.getLoadCount();
        Map params = new HashMap();
        params.put("offset", "" + page * 20);
        params.put("limit", "20");
        params.put("client_version_code", AppUtils.getVersionCode() + "");

        return HttpUtils.buildSignedUrl("http://android.api.market.example/start", params);
    }

    @Override
    protected void onDataLoaded(boolean reset, Object entity) {
        ArrayList list = (ArrayList) entity;

        // The list is cleared in place, not replaced, because the adapter holds this same list.
        if (reset) {
            this.hotList.clear();
        }

        this.markLoaded(list);
        this.hotList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected HeaderFooterAdapter createAdapter() {

        if (adapter == null) {
            adapter = new HeaderFooterAdapter(new FirstPublishHotAdapter(hostActivity, hotList));
            // The icon header is added only when the adapter is first made, so repeated
            // createAdapter calls do not stack headers.
            adapter.addHeader(FirstPublishHelper.createIconView(hostActivity));
        }

        return this.adapter;
    }

    @Override
    protected int getDataCount() {
        return this.hotList.size();
    }
}
