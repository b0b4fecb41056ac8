/*
 * Item-click handler for the search history list. It takes the clicked position's word from
 * allSearchWords as the keyword, hides the soft keyboard from the search field, and then runs
 * search(true).
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.inputmethod.InputMethodManager;

import cn.garnera.tool.market.ui.adapter.ItemClickCallback;

final class SearchHistoryItemClickListener implements ItemClickCallback {
    final SearchFragment fragment;

    SearchHistoryItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int i) {
        fragment.keyword = fragment.allSearchWords.get(i);
        InputMethodManager manager = (InputMethodManager) fragment.hostActivity.getSystemService("input_method");
        manager.hideSoftInputFromWindow(fragment.mSearchEdit.getWindowToken(), 0);
        fragment.search(true);
    }
}
