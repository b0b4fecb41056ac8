/*
 * Shows a paged list of events through the BaseListFragment hooks it overrides. buildUrl turns the
 * load count into an offset for pages of 20. getResponseType supplies the type for parsing, and
 * onDataLoaded hands the result to appendEvents, which replaces or extends the events list behind
 * one reused adapter. The title view is found in onActivityCreated, once the view exists.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.util.HttpUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.EventEntity;
import cn.garnera.tool.market.ui.adapter.EventListAdapter;
import cn.garnera.tool.market.ui.adapter.HeaderFooterAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class EventFragment extends BaseListFragment {

    private TextView titleView;
    private HeaderFooterAdapter<EventListAdapter> eventAdapter;
    private ArrayList<EventEntity> events = new ArrayList<>();

    /**
     * clearOld true drops earlier events before the new page is added; false appends to them.
     * notifyDataSetChanged then redraws the wrapped adapter.
     */
    private void appendEvents(boolean clearOld, ArrayList<EventEntity> items) {
        if (clearOld) {
            events.clear();
        }
        markLoaded(items);
        events.addAll(items);
        eventAdapter.notifyDataSetChanged();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return  inflater.inflate(R.layout.fragment_event, null);
    }

    @Override
    protected final String buildUrl(boolean clearOld) {
        // A refresh resets the load count and starts at offset 0. Otherwise the count is read; for
        // example, a count of 3 gives offset 3 × 20 = 60 with limit 20.
        if (clearOld) {
            resetLoadCount();
        }
        int offset = clearOld ? 0 : getLoadCount();
        HashMap params = new HashMap<>();
        params.put("offset", "" + offset * 20);
        params.put("limit", "20");
        return HttpUtils.appendParams("http://api.appstore.example/topics/activ", params);
    }

    @Override
    protected final void onDataLoaded(boolean clearOld, Object data) {
        //noinspection unchecked
        appendEvents(clearOld, (ArrayList<EventEntity>) data);
    }

    @Override
    protected final HeaderFooterAdapter createAdapter() {
        // Built once and reused. It wraps an EventListAdapter over the same events list that
        // appendEvents changes.
        if (eventAdapter == null) {
            eventAdapter = new HeaderFooterAdapter<EventListAdapter>(
                new EventListAdapter(hostActivity, events));
        }

        return eventAdapter;
    }

    @Override
    protected final int getDataCount() {
        return events.size();
    }

    @Override
    protected final Type getResponseType() {
        // onDataLoaded casts the parsed data to ArrayList<EventEntity>, so the type given here
        // must describe that shape.
        return new EventListTypeToken(this).getType();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView is only non-null after onCreateView, which is why the title lookup happens here
        // and not earlier.
        titleView = (TextView) ButterKnife.findById(getView(), R.id.main_title);
        titleView.setText(R.string.event_hall);
        titleView.setOnClickListener(new EventBackClickListener(this));
    }

    @OnClick(R.id.main_title)
    public void onClickTitle() {
        hostActivity.finish();
    }
}
