/*
 * Self-rescheduling task: it moves a DotViewPager forward one page with animation, stores itself
 * in pager.autoScrollTask, and posts itself again after the pager's autoScrollDelay.
 */
package cn.garnera.tool.market.ui.widget;

import android.support.v4.view.ViewCompat;

import cn.garnera.lib.appbase.ThreadHelper;

final class AutoScrollTask implements Runnable {
    private AutoScrollTask(DotViewPager viewPager) {
        this.pager = viewPager;
    }

    AutoScrollTask(DotViewPager viewPager,
                   byte b) {
        this(viewPager);
    }

    @Override
    public final void run() {
        // Once the pager is detached, the task returns without reposting, so the loop ends.
        if (!ViewCompat.isAttachedToWindow(this.pager))
            return;

        this.pager.setCurrentItem(this.pager.getCurrentItem() + 1, true);
        this.pager.autoScrollTask = AutoScrollTask.this;
        ThreadHelper.runDelayed(AutoScrollTask.this, this.pager.autoScrollDelay);
    }

    final DotViewPager pager;
}
