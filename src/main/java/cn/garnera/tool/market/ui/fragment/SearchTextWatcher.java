/*
 * Reacts to each edit of the search field. Non-empty text shows the cancel icon, requests
 * suggestions for the whole text and moves the flipper to child 1. Emptied text hides the icon and
 * returns to child 0. It also cancels requests tagged with the fragment, clears the list's loading
 * state and scrolls the results back to the top.
 */
package cn.garnera.tool.market.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.garnera.lib.net.RequestExecutor;

final class SearchTextWatcher implements TextWatcher {
    final SearchFragment fragment;

    SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            fragment.mIvSearchCancel.setVisibility(View.VISIBLE);
            fragment.querySearchSuggestion(s.toString());
            if (fragment.mViewFlipper.getDisplayedChild() != 1)
                fragment.mViewFlipper.setDisplayedChild(1);
        } else {
            fragment.mIvSearchCancel.setVisibility(View.GONE);
            fragment.mViewFlipper.setDisplayedChild(0);
            RequestExecutor.getInstance().cancelByTag(fragment);
            fragment.mRecyclerView.setLoading(false);
            fragment.mRecyclerView.scrollToPosition(0);
        }
    }
}
