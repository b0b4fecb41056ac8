/*
 * Keeps at most one scrapped page view per position for reuse. init must run before get, put or
 * reset, because the array is null until then.
 */
package cn.garnera.lib.ui.widget;

import android.util.SparseArray;
import android.view.View;

/**
 * Destroyed page views kept for reuse by RecyclingPagerAdapter.
 */
final class ViewRecycler {
    private SparseArray<View> scrapViews;

    final void init() {
        this.scrapViews = new SparseArray<View>();
    }

    /**
     * Returns the view last shown at this position if kept, else any kept view, else null; the
     * returned view leaves the recycler.
     */
    final View get(int position) {
        // The exact position is tried first, then the last index, which in a SparseArray holds the
        // highest key. For example, with keys 1 and 4, get(2) returns the view kept at 4.
        int index = this.scrapViews.indexOfKey(position);
        if (index < 0) {
            index = this.scrapViews.size() - 1;
        }
        if (index < 0) {
            return null;
        }
        View view = this.scrapViews.valueAt(index);
        this.scrapViews.removeAt(index);
        return view;
    }

    final void put(View view, int position) {
        this.scrapViews.put(position, view);
    }

    final void reset() {
        this.scrapViews.clear();
    }
}
