/*
 * Shows two TaskRecord lists in one sectioned adapter. onCreateView inflates and binds the layout,
 * colors the host's status view and attaches an AppSectionAdapter built over enabledApps and
 * disabledApps. It then starts a background load task that holds this fragment. The back button
 * finishes the host activity.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.selection.TaskRecord;
import cn.garnera.tool.market.ui.adapter.appmanage.AppSectionAdapter;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;

import java.util.ArrayList;

public class AutostartFragment extends HostActivityFragment {
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.view_flipper)
    ViewFlipper mViewFlipper;
    AppSectionAdapter adapter;
    /**
     * Passed to the adapter in onCreateView along with disabledApps.
     */
    ArrayList<TaskRecord> enabledApps = new ArrayList();
    ArrayList<TaskRecord> disabledApps = new ArrayList();

    private void isLoaded() {
        ThreadHelper.runInBackground(new LoadAutostartTask(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_autostart, null);
        // Must run before mListView is used below, since it fills that field.
        ButterKnife.bind(this, root);
        // Colors the host's status view to match this screen's title.
        this.hostActivity.getStatusView().setBackgroundResource(R.color.optimize_autostart_title_bg);
        this.mListView.setOverScrollMode(2);
        this.adapter = new AppSectionAdapter(this.hostActivity,this.enabledApps,this.disabledApps);
        this.mListView.setAdapter(this.adapter);
        // Started after the adapter is attached, off the UI thread.
        ThreadHelper.runInBackground(new LoadAutostartTask(this));
        return root;
    }

    @OnClick({R.id.btn_back})
    void onTitleBack() {
        this.hostActivity.finish();
    }
}
