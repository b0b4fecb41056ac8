/*
 * Appends the candidate apps to the fragment's list, redraws it and then picks the flipper child
 * by result.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import java.util.ArrayList;

final class ShowWhiteListRunnable implements Runnable {
    final LoadWhiteListAppsTask outer;
    final ArrayList list;

    ShowWhiteListRunnable(LoadWhiteListAppsTask outer, ArrayList list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public void run() {
        outer.fragment.items.addAll(list);
        outer.fragment.adapter.notifyDataSetChanged();
        // Child 1 is shown when nothing is left to add, child 2 when the list has entries.
        if (outer.fragment.items.size() == 0) {
            outer.fragment.mViewFlipper.setDisplayedChild(1);
        } else {
            outer.fragment.mViewFlipper.setDisplayedChild(2);
        }
    }
}
