/*
 * Suggestion click handler. The tapped entry of suggestions becomes the keyword, the soft keyboard
 * is dismissed from mSearchEdit's window, and search(true) starts a fresh search for it.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.inputmethod.InputMethodManager;

import cn.garnera.tool.market.ui.adapter.OnItemClickListener;

final class SearchSuggestionItemClickListener implements OnItemClickListener {
    final SearchFragment fragment;

    SearchSuggestionItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int i) {
        fragment.keyword = fragment.suggestions.get(i);
        InputMethodManager manager = (InputMethodManager) fragment.hostActivity.getSystemService("input_method");
        manager.hideSoftInputFromWindow(fragment.mSearchEdit.getWindowToken(), 0);
        fragment.search(true);
    }
}
