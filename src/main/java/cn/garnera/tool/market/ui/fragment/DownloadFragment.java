/*
 * Lists download tasks in a vertical RecyclerView inside a ViewFlipper. After binding views,
 * onCreateView passes the data work to a DownloadDataRunnable on a background thread and returns
 * straight away. The adapter is not created in the methods shown, so onDestroyView unregisters it
 * from EventBus only once it has been assigned.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.DownloadTask;
import cn.garnera.tool.market.ui.adapter.DownloadAdapter;
import cn.garnera.tool.market.ui.widget.AdvanceRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DownloadFragment extends HostActivityFragment {

    @Bind(R.id.viewFlipper)
    ViewFlipper mViewFlipper;
    @Bind(R.id.app_list)
    AdvanceRecyclerView mRecyclerView;

    /**
     * Stays null until assigned outside the methods shown; onDestroyView checks for that.
     */
    DownloadAdapter adapter;

    /**
     * These three task lists are created with the fragment, so they exist before any background
     * load runs.
     */
    ArrayList<DownloadTask> downloadingItems = new ArrayList<>();
    ArrayList<DownloadTask> pausedItems = new ArrayList<>();
    ArrayList<DownloadTask> completedItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_download, null);
        ButterKnife.bind(this, root);
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Loads off the main thread; the view is returned before any data is ready.
        ThreadHelper.runInBackground(new DownloadDataRunnable(this));
        return root;
    }

    @Override
    public void onDestroyView() {
        // The adapter is unregistered from EventBus so it receives no more events once the view is
        // gone.
        super.onDestroyView();
        if (adapter != null) {
            EventBus.getDefault().unregister(adapter);
        }
    }

    private void isLoaded() {
        // Reruns the same background load that onCreateView starts.
        ThreadHelper.runInBackground(new DownloadDataRunnable(this));
    }

    @OnClick(R.id.main_title)
    public void onClickTitle() {
        hostActivity.finish();
    }
}
