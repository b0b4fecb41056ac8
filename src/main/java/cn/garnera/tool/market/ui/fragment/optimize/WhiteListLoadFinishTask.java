/*
 * Applies the records from LoadWhiteListTask on the UI thread by appending them to the fragment's
 * whiteList and refreshing its adapter. It then shows flipper child 2 when there are entries, or
 * child 1 when there are none.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import java.util.ArrayList;

final class WhiteListLoadFinishTask implements Runnable {
    final LoadWhiteListTask loadTask;
    final ArrayList list;

    WhiteListLoadFinishTask(final LoadWhiteListTask loadTask, final ArrayList list) {
        super();
        this.loadTask = loadTask;
        this.list = list;
    }

    @Override
    public void run() {
        loadTask.fragment.whiteList.addAll(list);
        loadTask.fragment.listAdapter.notifyDataSetChanged();
        // Checks the fragment's whole list after appending, not only this batch.
        if (loadTask.fragment.whiteList.size() == 0) {
            loadTask.fragment.mViewFlipper.setDisplayedChild(1);
            return;
        }
        loadTask.fragment.mViewFlipper.setDisplayedChild(2);
    }
}
