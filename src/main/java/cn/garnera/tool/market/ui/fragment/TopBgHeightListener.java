/*
 * Sets the detail page's top background height after a layout pass. The height is the safety
 * layout's y plus its grandparent's y, minus 4dp.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.garnera.lib.appbase.AppUtils;

final class TopBgHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AppDetailFragment fragment;
    final View view;

    TopBgHeightListener(AppDetailFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Only the given view's observer is unhooked; with a null view the listener stays attached
        // and recomputes on every layout.
        if (view != null)
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        ViewGroup.LayoutParams params = fragment.mTopBgView.getLayoutParams();
        int startYOfAppInfo = (int) fragment.mLayoutSafe.getY();
        int startYOfAddDl = (int) ((View) fragment.mLayoutSafe.getParent().getParent()).getY();
        // For example, a grandparent at y 400 and a layout at y 120 give 520 minus 4dp in pixels.
        params.height = startYOfAddDl + startYOfAppInfo - AppUtils.dipToPx(4);

        fragment.mTopBgView.setLayoutParams(params);
    }
}
