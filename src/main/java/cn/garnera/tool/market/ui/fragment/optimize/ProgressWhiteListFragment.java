/*
 * Shows the protected-app list. The view binds a ListView to a WhiteListAdapter over the shared
 * whiteList, and LoadWhiteListTask fills that list on a background thread. The adapter reports
 * changes through onDataChanged, which switches the flipper between the empty page and the list
 * page. The add button opens AddProgressWhiteListFragment in a BackActivity, and the back button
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

import de.greenrobot.event.EventBus;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.selection.SelectionRecord;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.adapter.appmanage.ChangeCallback;
import cn.garnera.tool.market.ui.adapter.appmanage.WhiteListAdapter;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;

import java.util.ArrayList;

/**
 * 保护名单
 */
public class ProgressWhiteListFragment extends HostActivityFragment implements ChangeCallback {
    @Bind(R.id.view_flipper)
    ViewFlipper mViewFlipper;
    @Bind(R.id.list)
    ListView mListView;
    /**
     * The adapter and LoadWhiteListTask work on this same list instance, so replacing the field
     * would leave the adapter showing the old list.
     */
    ArrayList<SelectionRecord> whiteList = new ArrayList<>();
    WhiteListAdapter listAdapter;


    @OnClick(R.id.title_back)
    void onTitleBack() {
        hostActivity.finish();
    }

    public ProgressWhiteListFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so its root takes no layout params from the
        // container.
        View view = inflater.inflate(R.layout.fragment_white_list, null);
        ButterKnife.bind(this, view);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listAdapter = new WhiteListAdapter(hostActivity, whiteList, this);
        mListView.setAdapter(listAdapter);
        // The load starts only after the adapter is set, so results from the task have an adapter
        // to go to.
        ThreadHelper.runInBackground(new LoadWhiteListTask(this));
        return view;
    }

    /**
     * An empty list shows flipper child 1 and any other size shows child 2; child 0 is never
     * chosen here.
     */
    @Override public final void onDataChanged() {
        if (whiteList.size() == 0) {
            mViewFlipper.setDisplayedChild(1);
        } else {
            mViewFlipper.setDisplayedChild(2);
        }
    }

    @OnClick(R.id.btn_add)
    void onAddWhiteList() {
        BackActivity.start2(hostActivity, AddProgressWhiteListFragment.class);
    }

    /**
     * The adapter, not the fragment, is unregistered from EventBus before the normal teardown.
     */
    @Override public void onDestroy() {
        EventBus.getDefault().unregister(listAdapter);
        super.onDestroy();
    }

    private void isLoaded() {
        ThreadHelper.runInBackground(new LoadWhiteListTask(this));
    }

}
