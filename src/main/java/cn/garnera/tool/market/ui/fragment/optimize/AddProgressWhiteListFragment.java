/*
 * Lists SelectionRecord items that a background task loads. onCreateView inflates and binds the
 * layout, attaches an AppListAdapter built over the items list with this fragment as its refresh
 * callback, and then starts the task. onDataChanged switches the flipper between its empty and
 * filled children, and the back button finishes the host activity.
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
import cn.garnera.tool.market.selection.SelectionRecord;
import cn.garnera.tool.market.ui.adapter.appmanage.AppListAdapter;
import cn.garnera.tool.market.ui.adapter.appmanage.RefreshCallback;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;

import java.util.ArrayList;

public class AddProgressWhiteListFragment extends HostActivityFragment
        implements RefreshCallback {
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.view_flipper)
    ViewFlipper mViewFlipper;
    AppListAdapter adapter;
    /**
     * The adapter is built over this list, and onDataChanged reads its size.
     */
    ArrayList<SelectionRecord> items = new ArrayList();

    private void isLoaded() {
        ThreadHelper.runInBackground(new LoadWhiteListAppsTask(this));
    }

    @Override
    public final void onDataChanged() {
        // An empty list shows flipper child 1 and any items show child 2. Until the first
        // callback, the flipper shows its default child 0.
        if (this.items.size() == 0) {
            this.mViewFlipper.setDisplayedChild(1);
        } else {
            this.mViewFlipper.setDisplayedChild(2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_progress_whitelist, null);
        // Fills mListView and mViewFlipper, so it must run before they are used below.
        ButterKnife.bind(this, root);
        this.mListView.setOverScrollMode(2);
        this.adapter = new AppListAdapter(this.hostActivity, this.items, this);
        this.mListView.setAdapter(this.adapter);
        // The load starts only after the list and adapter are in place, and it runs off the UI
        // thread.
        ThreadHelper.runInBackground(new LoadWhiteListAppsTask(this));
        return root;
    }

    @OnClick({R.id.btn_back})
    void onTitleBack() {
        this.hostActivity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
