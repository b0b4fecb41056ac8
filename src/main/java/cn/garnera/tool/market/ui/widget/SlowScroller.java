/*
 * Scroller for DotViewPager that makes timed scrolls three times longer. The four-argument
 * startScroll keeps the default duration unchanged.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.widget.Scroller;

final class SlowScroller extends Scroller {

    public SlowScroller(DotViewPager pager, Context context) {
        super(context);
        this.pager = pager;
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy,
                                  int duration) {
        // Example: a request of 250 ms runs for 750 ms.
        super.startScroll(startX, startY, dx, dy, 3 * duration);
    }

    final DotViewPager pager;
}
