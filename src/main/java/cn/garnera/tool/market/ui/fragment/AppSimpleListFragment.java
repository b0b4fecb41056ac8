/*
 * Shows a paged list of app entries for a url path from the fragment arguments, using
 * BaseListFragment's load cycle: buildUrl builds a 20-item offset query, onDataLoaded appends each
 * page to the list shared with a lazily built header-footer adapter, and a click on the title
 * finishes the host activity.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.ui.adapter.HeaderFooterAdapter;
import cn.garnera.tool.market.ui.adapter.SimilarAppAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AppSimpleListFragment extends BaseListFragment
{
    public static final String KEY_TITLE = "title";
    public static final String KEY_ID = "id";
    @Bind(R.id.about_title)
    TextView mTvTitle;
    private String url;
    private String title;
    private HeaderFooterAdapter<SimilarAppAdapter> adapter3;//头和尾

    private ArrayList<AppResEntity> items = new ArrayList<>();

    private void applyItems(boolean isForceRefresh, ArrayList<AppResEntity> entities) {
        if (isForceRefresh) {
            items.clear();
        }
        markLoaded(entities);
        items.addAll(entities);
        adapter3.notifyDataSetChanged();
    }

    @Override
    public final View createView(LayoutInflater inflater, final ViewGroup container)
    {
        return inflater.inflate(R.layout.frag_app_simplelist, null);
    }



    @Override
    protected final String buildUrl(boolean isForceRefresh) {
        // 下拉刷新时，重置 LoadCount
        if (isForceRefresh) {
            resetLoadCount();
        }
        // Example: a getLoadCount() of 3 gives offset 60; a forced refresh resets the count and
        // uses 0.
        int offset = (isForceRefresh ? 0 : getLoadCount()) * 20;
        String path = "offset=" + offset + "&limit=20&client_version_code="
                + AppUtils.getVersionCode();
        // The url is always appended to the fixed host; when it ends with ? the query follows
        // directly, otherwise after &, so the url should already carry a query part. Example:
        // "/similar?id=7" becomes host + "/similar?id=7&offset=0&limit=20&client_version_code="
        // plus the version code.
        if (url.endsWith("?")) {
            return "http://android.api.appmarket.example" + url + path;
        } else {
            return "http://android.api.appmarket.example" + url + "&" + path;
        }
    }
    @Override
    protected final void onDataLoaded(boolean isForceRefresh, Object data) {
        ArrayList<AppResEntity> entities = (ArrayList<AppResEntity>)data;
        // A forced refresh replaces the list; otherwise each page is appended.
        if (isForceRefresh) {
            items.clear();
        }
        markLoaded(entities);
        items.addAll(entities);
        adapter3.notifyDataSetChanged();
    }
    @Override
    protected final HeaderFooterAdapter createAdapter() {
        // Created once and reused; it wraps a SimilarAppAdapter over items.
        if (adapter3 == null) {
            adapter3 = new HeaderFooterAdapter<>(new SimilarAppAdapter(hostActivity, items));
        }
        return adapter3;
    }

    @Override
    protected final Type getResponseType() {
        return new SimpleListTypeToken(this).getType();
    }

    @Override
    protected final int getDataCount() {
        // Every item counts, unlike AppRichListFragment, which counts only items of type 1.
        return items.size();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, getView());
        // The title argument is read here, while the url is read earlier in onCreate.
        title = (String) getArgument(KEY_TITLE);
        mTvTitle.setText(title);

    }

    @OnClick(R.id.about_title)
    public void onClickTitle() {
        hostActivity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = (String) getArgument(KEY_ID);
    }
}
