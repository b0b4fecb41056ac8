/*
 * Hosts two tabs of UninstallUserAppFragment, one for user apps and one for system apps, told
 * apart by the SYSTEM_KEY argument, inside a ViewPager with a sliding tab strip. TabItem events
 * received on the main thread through EventBus update the counts shown in the tab titles. A Timer
 * started with the view runs WeakRefTimerTask every 150 ms, and onTimerTick posts
 * MemoryInfoRunnable to the UI thread. onDestroy unregisters from EventBus and cancels the task
 * and the timer.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;
import cn.garnera.lib.ui.pager.FragmentTabAdapter;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.event.TabItem;
import cn.garnera.tool.market.ui.fragment.BaseStateFragment;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;
import cn.garnera.tool.market.ui.widget.PagerSlidingTabStrip;
import cn.garnera.tool.market.update.PackageChangeEvent;

import java.lang.ref.WeakReference;
import java.util.Timer;

/**
 * 卸载应用
 */

public class UninstallAppFragment extends HostActivityFragment {
    private static final String TAG = UninstallAppFragment.class.getSimpleName();

    @Bind(R.id.tabStrip)
    PagerSlidingTabStrip mTabStrip;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.memory_result)
    TextView mMemoryResultText;
    @Bind(R.id.memoryProgressBar)
    ProgressBar mMemoryProgressBar;
    /**
     * Index 0 holds the user-app tab and index 1 the system-app tab, matching the order of
     * fragments, args and titles in onCreateView.
     */
    private TabItem tabItems[];
    private Timer refreshTimer;
    /**
     * The task is given only a WeakReference to this fragment. The task and the timer are both
     * cancelled in onDestroy.
     */
    private WeakRefTimerTask refreshTask;

    FragmentTabAdapter pagerAdapter;

    /**
     * Registration happens here and unregistration in onDestroy, so the TabItem handler spans the
     * whole fragment lifetime, not just the view's.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.title_back)
    void onTitleBack() {
        hostActivity.finish();
    }

    public UninstallAppFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_uninstall_app, null);
        ButterKnife.bind(this, view);

        hostActivity.getStatusView().setBackgroundResource(R.color.xt_title_bg);

        // Both pages use the same fragment class. Only the SYSTEM_KEY flag in args differs, false
        // for page 0 and true for page 1.
        String fragments[] = {UninstallUserAppFragment.class.getName(),
                UninstallUserAppFragment.class.getName()};
        Bundle args[] = {new Bundle(), new Bundle()};
        args[0].putBoolean(UninstallUserAppFragment.SYSTEM_KEY, false);
        args[1].putBoolean(UninstallUserAppFragment.SYSTEM_KEY, true);
        // R.array.tabs must hold at least two entries, since titles[0] and titles[1] are read
        // directly.
        String titles[] = getResources().getStringArray(R.array.tabs);
        tabItems = new TabItem[]{new TabItem(0, false, titles[0]),
                new TabItem(0, true, titles[1])};
        pagerAdapter =
                new FragmentTabAdapter(getChildFragmentManager(), getActivity(), fragments, titles,
                        args);
        pagerAdapter.containerId = mViewPager.getId();
        mViewPager.setAdapter(pagerAdapter);
        mTabStrip.setViewPager(mViewPager);
        // The page shown at start is marked user-visible right after this, through the adapter's
        // fragment at the pager's current index.
        mTabStrip.setOnPageChangeListener(new PageChangeListener(this));
        ((BaseStateFragment) pagerAdapter.getFragment(mViewPager.getCurrentItem()))
                .setUserVisible();

        // The task fires at once and then every 150 ms on the Timer's own thread until onDestroy
        // cancels it.
        refreshTimer = new Timer();
        refreshTask = new WeakRefTimerTask(new WeakReference<>(this));
        refreshTimer.schedule(refreshTask, 0, 150);

        return view;
    }

    /**
     * The task and timer are cancelled and then nulled, so a repeated call skips both steps.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != refreshTask) {
            refreshTask.cancel();
            refreshTask = null;
        }

        if (null != refreshTimer) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Memory views must be touched on the UI thread, so the update is posted to the activity in a
     * MemoryInfoRunnable.
     */
    void onTimerTick() {
        getActivity().runOnUiThread(new MemoryInfoRunnable(this));
    }

    /**
     * A TabItem with system true updates the system tab's count, and any other TabItem updates the
     * user tab's count; both titles are then rebuilt and the strip redrawn. Example: system false
     * with count 7 sets tabItems[0].count to 7 and leaves tabItems[1] unchanged. Null events are
     * ignored.
     */
    public void onEventMainThread(TabItem tabItem) {
        if (tabItem != null) {
            if (tabItem.system) {
                this.tabItems[1].count = tabItem.count;
            } else {
                this.tabItems[0].count = tabItem.count;
            }
            pagerAdapter.setTitles(new String[]{this.tabItems[0].getTitle(), this.tabItems[1].getTitle()});
            mTabStrip.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(PackageChangeEvent evnet) {

    }

}
