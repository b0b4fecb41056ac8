/*
 * Shows the apps returned by AppUpdateManager.getIgnoredApps in a vertical RecyclerView, with a
 * back button that finishes the host activity. The fragment is registered on EventBus from view
 * creation until view destruction. Each AppListChangedEvent in that window redraws the adapter.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.adapter.AppDetailAdapter;
import cn.garnera.tool.market.update.AppListChangedEvent;
import cn.garnera.tool.market.update.AppUpdateManager;
import de.greenrobot.event.EventBus;

public class RecyclerListFragment extends HostActivityFragment {
    private RecyclerView recyclerView;
    private AppDetailAdapter adapter;

    public RecyclerListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, so layout params on the XML root are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.layout_recycler_list, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_ignore_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The list is fetched only once, so later changes appear only if they land in this same
        // list object before the event handler notifies.
        adapter = new AppDetailAdapter(hostActivity, AppUpdateManager.getInstance().getIgnoredApps());
        recyclerView.setAdapter(adapter);

        // This registration pairs with the unregister in onDestroyView, so events stop reaching a
        // destroyed view.
        EventBus.getDefault().register(this);

        ButterKnife.findById(view, R.id.iv_back).setOnClickListener(new FinishClickListener(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }

    public void onEventMainThread(AppListChangedEvent event) {
        // This rebinds all rows instead of tracking which app changed.
        adapter.notifyDataSetChanged();
    }
}
