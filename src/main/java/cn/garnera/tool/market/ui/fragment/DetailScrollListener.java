/*
 * Fades the detail title as the scroll view moves. The fade distance is the top background height
 * minus the title bar height. Alpha rises with scrollY over that distance, and the title gets 255
 * minus it.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.ViewTreeObserver;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;

final class DetailScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final AppDetailFragment fragment;

    DetailScrollListener(AppDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        int top = fragment.mScrollView.getScrollY();
        int topBgH = fragment.mTopBgView.getHeight();
        int distance = topBgH - AppUtils.getDimensionPixelSize(R.dimen.title_bar_height);
        // For example, a distance of 300 and scrollY 150 give alpha 127 and title alpha 128;
        // scrollY 300 or more caps alpha at 255.
        int alpha = Math.min(255, top * 255 / distance);
        fragment.mLayoutTitle.setAlpha(255 - alpha);
    }
}
