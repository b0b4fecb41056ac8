/*
 * Debounced handler that the first-publish view binder attaches to the back button; each accepted
 * click calls onBackClick, which finishes the host activity.
 */
package cn.garnera.tool.market.ui.fragment.firstpublish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener extends DebouncingOnClickListener {
    final FirstPublishFragment$$ViewBinder binder;
    final FirstPublishFragment fragment;

    BackClickListener(FirstPublishFragment$$ViewBinder binder, FirstPublishFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onBackClick();
    }
}
