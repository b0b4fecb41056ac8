/*
 * Hot-word click handler. When the position passes the bound check against hotWords, that word
 * becomes the keyword and the soft keyboard is hidden. It then calls refreshSearch, not the
 * search(true) used by the history and suggestion handlers.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.inputmethod.InputMethodManager;

import cn.garnera.tool.market.ui.widget.HotWordClickListener;

final class SearchHotWordClickListener implements HotWordClickListener {
    final SearchFragment fragment;

    SearchHotWordClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int i) {
        if (i <= fragment.hotWords.size()) {
            fragment.keyword = fragment.hotWords.get(i);
            InputMethodManager manager = (InputMethodManager) fragment.hostActivity.getSystemService("input_method");
            manager.hideSoftInputFromWindow(fragment.mSearchEdit.getWindowToken(), 0);
            fragment.refreshSearch();
        }
    }
}
