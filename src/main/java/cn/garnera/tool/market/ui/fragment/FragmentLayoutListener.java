/*
 * Sizes the detail page's top background once after a layout pass. The height comes from the
 * safety layout's position and its grandparent's position. After that the listener stops
 * listening.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.garnera.lib.appbase.AppUtils;

final class FragmentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AppDetailFragment fragment;

    FragmentLayoutListener(AppDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.getView() != null) {
            // The listener is removed first, so the layout requested by the height change below
            // does not call it again.
            fragment.getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);

            ViewGroup.LayoutParams params = fragment.mTopBgView.getLayoutParams();
            int startYOfAppInfo = (int) fragment.mLayoutSafe.getY();
            int startYOfAddDl = (int) ((View) fragment.mLayoutSafe.getParent().getParent()).getY();
            // For example, a grandparent at y 400 and a layout at y 120 inside it give 520 minus
            // 4dp in pixels.
            params.height = startYOfAddDl + startYOfAppInfo - AppUtils.dipToPx(4);

            fragment.mTopBgView.setLayoutParams(params);
        }
    }
}
