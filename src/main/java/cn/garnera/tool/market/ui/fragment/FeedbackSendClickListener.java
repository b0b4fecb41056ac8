/*
 * Debounced click handler, created with the feedback fragment's view binder, that forwards a send
 * click to FeedbackFragment.onClickSend. ButterKnife's DebouncingOnClickListener suppresses rapid
 * repeated clicks, so a burst of taps does not trigger several sends at once.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FeedbackSendClickListener extends DebouncingOnClickListener {
    final FeedbackFragment$$ViewBinder binder;

    /**
     * The fragment.
     */
    final FeedbackFragment fragment;

    /**
     * Instantiates a new feedback send click listener.
     *
     * @param binder
     *            the binder
     * @param feedback
     *            the feedback
     */
    FeedbackSendClickListener(FeedbackFragment$$ViewBinder binder, FeedbackFragment feedback) {
        this.binder = binder;
        this.fragment = feedback;
    }

    @Override
    public final void doClick(View p1) {
        this.fragment.onClickSend();
    }

}
