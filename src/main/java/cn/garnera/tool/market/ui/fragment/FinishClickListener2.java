/*
 * Plain click listener that finishes the topic list fragment's host activity, closing the screen
 * that holds the fragment.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
    final TopicListFragment owner;

    FinishClickListener2(TopicListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.hostActivity.finish();
    }
}
