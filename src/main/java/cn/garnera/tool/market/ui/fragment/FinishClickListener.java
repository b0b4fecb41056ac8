/*
 * Closes the list fragment's host activity when the attached view is clicked.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final RecyclerListFragment fragment;

    FinishClickListener(RecyclerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hostActivity.finish();
    }
}
