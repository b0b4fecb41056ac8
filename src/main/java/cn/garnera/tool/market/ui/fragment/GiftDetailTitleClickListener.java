/*
 * Debounced click handler, created with the gift detail fragment's view binder, that forwards a
 * title click to GiftDetailFragment.onClickTitle. ButterKnife's DebouncingOnClickListener
 * suppresses rapid repeated clicks and calls doClick.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class GiftDetailTitleClickListener extends DebouncingOnClickListener {
    final GiftDetailFragment$$ViewBinder binder;

    /**
     * The fragment.
     */
    final GiftDetailFragment fragment;

    /**
     * Instantiates a new gift detail title click listener.
     *
     * @param binder
     *            the binder
     * @param detail
     *            the detail
     */
    GiftDetailTitleClickListener(GiftDetailFragment$$ViewBinder binder, GiftDetailFragment detail) {
        this.binder = binder;
        this.fragment = detail;
    }

    @Override
    public final void doClick(View p1) {
        this.fragment.onClickTitle();
    }
}
