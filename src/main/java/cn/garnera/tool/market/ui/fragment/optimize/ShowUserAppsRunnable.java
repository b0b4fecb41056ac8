/*
 * Delivers the loaded apps to the uninstall screen on the UI thread. It appends them, posts a
 * TabItem event with the new count and the system-app flag, applies the default sort for that
 * mode, redraws and shows flipper child 1.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import java.util.ArrayList;

import cn.garnera.tool.market.event.TabItem;
import cn.garnera.tool.market.ui.adapter.appmanage.AppListAdapter2;
import de.greenrobot.event.EventBus;

final class ShowUserAppsRunnable implements Runnable {
    final LoadUserAppsTask outer;
    final ArrayList list;

    ShowUserAppsRunnable(LoadUserAppsTask outer, ArrayList list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public void run() {
        outer.fragment.apps.addAll(list);
        EventBus.getDefault().post(new TabItem(outer.fragment.apps.size(), outer.fragment.isSystemApp, null));
        outer.fragment.appAdapter.setSortMode(AppListAdapter2.defaultSortMode(outer.fragment.isSystemApp), true);
        outer.fragment.appAdapter.notifyDataSetChanged();
        outer.fragment.mViewFlipper.setDisplayedChild(1);
    }
}
