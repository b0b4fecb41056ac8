/*
 * Installed on a DotViewPager, it keeps the pager's currentPage in step with the selected page. It
 * forwards all three pager callbacks to the pager's pageChangeListener when one is set.
 */
package cn.garnera.tool.market.ui.widget;

import android.support.v4.view.ViewPager;

/**
 * The pager's own page listener: moves the selected dot to the new page and passes every event on
 * to the listener given through setOnPageChangeListener, if any.
 */
final class DotPageChangeListener implements ViewPager.OnPageChangeListener {
    final DotViewPager pager;

    DotPageChangeListener(DotViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.pageChangeListener != null) {
            pager.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // Stores the page before invalidating, so the redraw puts the dot on it; outside listeners
        // hear of the change only after that.
        pager.currentPage = position;
        pager.invalidate();
        if (pager.pageChangeListener != null) {
            pager.pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (pager.pageChangeListener != null) {
            pager.pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
