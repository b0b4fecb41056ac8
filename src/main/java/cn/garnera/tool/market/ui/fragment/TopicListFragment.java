/*
 * Supplies BaseListFragment with what a paged topic list needs. buildUrl gives each page's address
 * at 20 items per request, getResponseType gives the type to parse into, onDataLoaded merges
 * parsed topics into the topics list the adapter is built over, and getDataCount reports that
 * list's size. onActivityCreated then sets the title text and gives the title a click listener.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.garnera.lib.util.HttpUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.TopicEntity;
import cn.garnera.tool.market.ui.adapter.HeaderFooterAdapter;
import cn.garnera.tool.market.ui.adapter.TopicAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class TopicListFragment extends BaseListFragment {
    private HeaderFooterAdapter<TopicAdapter> adapter;
    private TextView titleView;
    /**
     * The one list that onDataLoaded fills, getDataCount measures and createAdapter hands to
     * TopicAdapter.
     */
    private ArrayList<TopicEntity> topics = new ArrayList<>();

    private void appendTopics(boolean reset, ArrayList<TopicEntity> topicList) {
        if (reset) {
            topics.clear();
        }
        markLoaded(topicList);
        this.topics.addAll(topicList);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means no container layout parameters are applied to the
        // layout root.
        return inflater.inflate(R.layout.fragment_topic_list, null);
    }

    @Override
    protected final String buildUrl(boolean refresh) {
        // A refresh resets the load count first, and the offset is then forced to 0 either way.
        if (refresh) {
            resetLoadCount();
        }
        int offset = refresh ? 0 : getLoadCount();
        HashMap<String, String> params = new HashMap<>();
        // The offset counts items, not pages: a load count of 2 gives offset 40 with limit 20.
        params.put("offset", "" + offset * 20);
        params.put("limit", "20");
        return HttpUtils.buildUrl("http://android.api.example/topics/lists", params);
    }

    @Override
    protected final void onDataLoaded(boolean reset, Object result) {
        ArrayList<TopicEntity> list = (ArrayList<TopicEntity>) result;
        // A reset clears the held topics first, so a refresh replaces the list instead of growing
        // it.
        if (reset) {
            this.topics.clear();
        }
        markLoaded(list);
        this.topics.addAll(list);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected final HeaderFooterAdapter createAdapter() {
        // Built once and then returned on every later call, so all loads notify the same adapter.
        if (this.adapter == null) {
            TopicAdapter topicAdapter = new TopicAdapter(hostActivity, this.topics);
            adapter = new HeaderFooterAdapter<>(topicAdapter);
        }
        return this.adapter;
    }

    @Override
    protected final int getDataCount() {
        return this.topics.size();
    }

    @Override
    protected final Type getResponseType() {
        return new TopicListCallback(this).getType();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleView = ButterKnife.findById(getView(), R.id.tv_title);
        titleView.setText(R.string.topic_list_title);
        titleView.setOnClickListener(new FinishClickListener2(this));
    }
}
