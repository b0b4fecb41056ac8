/*
 * Debounced click handler, created with the event fragment's view binder, that forwards a title
 * click to EventFragment.onClickTitle. ButterKnife's DebouncingOnClickListener suppresses rapid
 * repeated clicks and calls doClick.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EventTitleClickListener extends DebouncingOnClickListener {

    final EventFragment$$ViewBinder binder;
    final EventFragment fragment;

    /**
     * Instantiates a new event title click listener.
     *
     * @param binder
     *            the binder
     * @param event
     *            the event
     */
    EventTitleClickListener(EventFragment$$ViewBinder binder, EventFragment event) {
        this.binder = binder;
        this.fragment = event;
    }

    @Override
    public final void doClick(View p1) {
        this.fragment.onClickTitle();
    }
}
