/*
 * Plain, non-debounced click listener that closes the event screen by finishing the fragment's
 * host activity.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

final class EventBackClickListener implements View.OnClickListener {
    final EventFragment fragment;

    EventBackClickListener(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p1) {
        this.fragment.hostActivity.finish();
    }

}
