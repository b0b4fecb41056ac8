/*
 * Key listener on the search field that starts a search when Enter is released. The field's text
 * becomes the keyword, with hintWord used instead when that text is blank, and then refreshSearch
 * runs.
 */
package cn.garnera.tool.market.ui.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

final class SearchKeyListener implements View.OnKeyListener {
    final SearchFragment fragment;

    SearchKeyListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_UP counts, so one press of Enter gives one search, not one on key down and
        // another on key up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            fragment.keyword = fragment.mSearchEdit.getText().toString();
            // Fall back to the hint word when nothing was typed
            if (TextUtils.isEmpty(fragment.keyword.trim()) && fragment.hintWord != null)
                fragment.keyword = fragment.hintWord;
            fragment.refreshSearch();
        }
        return false;
    }
}
