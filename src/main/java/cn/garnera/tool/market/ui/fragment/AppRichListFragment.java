/*
 * Shows a paged list of home items for a url taken from the fragment arguments, using
 * BaseListFragment's load cycle. buildUrl turns the load count into a 20-item offset query,
 * getResponseType supplies the list type, isValidData and getDataCount look only at items of type
 * 1, and onDataLoaded appends each page to the list shared with the lazily created adapter. On a
 * forced refresh the first item decides whether the title layout shows a topic title or the
 * flipper gets a fixed top margin.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.entity.market.home.Topic101Entity;
import cn.garnera.tool.market.ui.adapter.HeaderFooterAdapter;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;
import cn.garnera.tool.market.ui.widget.controller.AlphaTitleLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AppRichListFragment extends BaseListFragment
{
    public static final String KEY_TITLE = "title";
    public static final String KEY_ID = "id";
    public static final String KEY_POSITION_TAG = "position_tag";
    private final int[] colors = {
            -8865529, -11887626, -12860202, -762288, -1093247, -14696561, -17662,
            -12156465
    };
    @Bind(R.id.back_layout)
    AlphaTitleLayout mLayoutTitle;

    boolean noTopicTitle = true;//记录专题有无名字
    private String url;
    private String title;
    private String positionTag;
    private ArrayList<HomeItemEntity> items = new ArrayList<>();
    private HeaderFooterAdapter<HomeItemAdapter> adapter2;

    private void applyItems(boolean isForceRefresh, ArrayList<HomeItemEntity> list) {
        if (isForceRefresh) {
            items.clear();
            final Topic101Entity type101 = list.get(0).type101;
            if (list.get(0).type != 101 && type101 == null) {
                noTopicTitle = true;
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) flipper
                        .getLayoutParams();
                lp.topMargin = (int)AppUtils.getFixedDimension();
            } else {
                mLayoutTitle.setTitle(type101.title);
                noTopicTitle = false;
            }
        }
        markLoaded(list);
        items.addAll(list);
        adapter2.notifyDataSetChanged();
    }

    private boolean hasTypeOneItems(ArrayList<HomeItemEntity> list) {
        int len = 0;
        for (int i = 0; i < list.size(); i++) {
            if (items.get(i).type == 1) {
                len++;
            }
        }
        return len > 0;
    }

    @Override
    public final View createView(LayoutInflater inflater, final ViewGroup container)
    {
        return inflater.inflate(R.layout.frag_app_richlist, null);
    }

    @Override
    protected final String buildUrl(boolean isForceRefresh) {
        // 下拉刷新时，重置 LoadCount
        if (isForceRefresh) {
            resetLoadCount();
        }
        // Example: a getLoadCount() of 2 gives offset 40; a forced refresh resets the count and
        // uses 0.
        int offset = (isForceRefresh ? 0 : getLoadCount()) * 20;
        String path = "offset=" + offset + "&limit=20&client_version_code="
                + AppUtils.getVersionCode();
        if (url.startsWith("http://")) {
            if (url.contains("?")) {
                return url.endsWith("?") ? url + path : url + "&" + path;
            } else {
                return url + "?" + path;
            }
        } else {
            if (url.contains("?")) {
                return url.endsWith("?") ? "http://android.api.appmarket.example" + url + path
                        : "http://android.api.appmarket.example" + url + "&" + path;
            } else {
                return "http://android.api.appmarket.example" + url + "?" + path;
            }
        }
    }
    @Override
    protected final void onDataLoaded(boolean isForceRefresh, Object data) {//获得数据后处理

        ArrayList<HomeItemEntity> list = (ArrayList<HomeItemEntity>)data;
        // Only a forced refresh clears the list and sets up the header again; later pages are just
        // appended.
        if (isForceRefresh) {
            items.clear();
            final Topic101Entity type101 = list.isEmpty() ? null : list.get(0).type101;
            // Same header logic as applyItems, applied to each loaded page; an empty page has no header.
            if (list.isEmpty() || list.get(0).type != 101 && type101 == null) {
                noTopicTitle = true;
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) flipper
                        .getLayoutParams();
                lp.topMargin = (int)AppUtils.getFixedDimension();
            } else {
                mLayoutTitle.setTitle(type101.title);
                noTopicTitle = false;
            }
        }
        markLoaded(list);
        items.addAll(list);
        adapter2.notifyDataSetChanged();

    }
    /**
     * Counts entries of type 1 in the loaded data.
     */
    @Override
    protected final boolean isValidData(Object data) {
        ArrayList<HomeItemEntity> temp = (ArrayList<HomeItemEntity>)data;
        int len = 0;
        for (int i = 0; i < temp.size(); i++) {
            if (temp.get(i).type == 1) {
                len++;
            }
        }
        // A page with no type 1 entry, including an empty page, is reported invalid.
        return len > 0;
    }

    @Override
    protected final HeaderFooterAdapter createAdapter() {
        // Built once; later calls return the same wrapper, which is the one onDataLoaded notifies.
        if (adapter2 == null) {
            HomeItemAdapter adapter = new HomeItemAdapter(hostActivity, items,HomeItemAdapter.VIEW_TYPE_4);
            adapter.setTag(positionTag);
            adapter2 = new HeaderFooterAdapter<>(adapter);
            // The inner adapter gets a reference to its wrapper and the positionTag argument as
            // its tag.
            adapter.setWrapper(adapter2);
        }
        return adapter2;
    }
    @Override
    protected final Type getResponseType() {
        return new RichListTypeToken(this).getType();
    }

    @Override
    protected final int getDataCount() {
        // Counts only type 1 items, so items of any other type, such as 101, are not counted.
        int len = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == 1) {
                len++;
            }
        }
        return len;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, getView());
        // The title layout starts with a reset background, transparency 0 and the title argument;
        // a forced load may later replace that title with a topic title.
        mLayoutTitle.resetBackgroundColor();
        mLayoutTitle.setTransparency(0);
        mLayoutTitle.setTitle(title);
        recyclerView.addOnScrollListener(new RichListScrollListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The KEY_ID argument holds the request url; buildUrl calls startsWith on it, so it must
        // be non-null.
        url = (String) getArgument(KEY_ID);
        title = (String) getArgument(KEY_TITLE);
        positionTag = (String) getArgument(KEY_POSITION_TAG);
    }
}
