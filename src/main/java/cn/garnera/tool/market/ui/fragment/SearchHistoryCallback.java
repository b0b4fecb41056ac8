/*
 * Response callback for the suggestion lookup of one query. The returned string list is cached in
 * the fragment's suggestCache under that query, and then it replaces the suggestions list before
 * suggestAdapter is refreshed. Errors are ignored, so the suggestions already shown stay on
 * screen.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;

import java.util.ArrayList;

final class SearchHistoryCallback implements ResponseCallback {
    final String query;
    final SearchFragment fragment;

    SearchHistoryCallback(SearchFragment fragment, String s) {
        this.fragment = fragment;
        query = s;
    }

    private void applyResults(ArrayList<String> results) {
        // Evict the oldest entry once the cache grows beyond 20 queries
        if (fragment.suggestCache.size() > 20)
            fragment.suggestCache.remove(fragment.suggestCache.keySet().iterator().next());
        // The size check runs before this put. At 20 entries nothing is removed and the put makes
        // 21. The next new query removes one entry first, so the map peaks at 21. A repeated query
        // only replaces its value.
        fragment.suggestCache.put(query, results);
        fragment.suggestions.clear();
        fragment.suggestions.addAll(results);
        fragment.suggestAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onResponse(int type, Object data) {
        applyResults((ArrayList<String>) data);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
    }
}
