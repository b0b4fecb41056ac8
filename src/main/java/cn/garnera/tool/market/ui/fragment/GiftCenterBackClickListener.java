/*
 * Debounced click handler, created with the gift center fragment's view binder, that forwards a
 * back click to GiftCenterFragment.onBackClick. ButterKnife's DebouncingOnClickListener suppresses
 * rapid repeated clicks and calls doClick.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class GiftCenterBackClickListener extends DebouncingOnClickListener {
    final GiftCenterFragment$$ViewBinder binder;
    final GiftCenterFragment fragment;

    /**
     * Instantiates a new gift center back click listener.
     *
     * @param binder2
     *            the binder2
     * @param center
     *            the center
     */
    GiftCenterBackClickListener(GiftCenterFragment$$ViewBinder binder2, GiftCenterFragment center) {
        this.binder = binder2;
        this.fragment = center;
    }

    @Override
    public final void doClick(View p1) {
        this.fragment.onBackClick();
    }

}
