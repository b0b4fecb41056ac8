/*
 * Ties a RecyclerView's horizontal scrolling to a HorizontalScrollView, moving the latter by a
 * scaled-down share of each scroll delta.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.v7.widget.RecyclerView;
import android.widget.HorizontalScrollView;

/**
 * 滑动联动
 */
final class HorizontalScrollListener extends RecyclerView.OnScrollListener {
    final Type6AdapterDelegate delegate;
    private HorizontalScrollView hsv;
    private float ratio;

    public HorizontalScrollListener(Type6AdapterDelegate delegate, HorizontalScrollView horizontalScrollView, float ratio) {
        this.delegate = delegate;
        hsv = horizontalScrollView;
        this.ratio = ratio;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A zero ratio is skipped, since dividing by it would give an infinite step; e.g. dx 100
        // with ratio 2 moves 100 / 2 / 5 = 10 px, while at that ratio any dx under 10 moves
        // nothing after integer truncation, and dy is ignored.
        if (ratio != 0) {
            hsv.scrollTo(hsv.getScrollX() + (int) (dx / ratio) / 5, 0);
        }
    }
}
