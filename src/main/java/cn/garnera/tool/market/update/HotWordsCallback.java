/*
 * Receives the hot-words reply for SearchWordManager.loadHotWords and always clears its loading
 * flag, so another load can start. On a non-null list it replaces the stored words and posts
 * HotWordsChangedEvent.
 */
package cn.garnera.tool.market.update;

import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

final class HotWordsCallback implements ResponseCallback {
    HotWordsCallback(SearchWordManager manager) {
        this.manager = manager;
    }

    final SearchWordManager manager;

    /**
     * The flag is reset before the null check, so a null result still ends the load while keeping
     * the previous words and posting no event.
     */
    private void handleHotWords(ArrayList<String> result) {
        manager.loadingHot = false;
        if (result != null) {
            manager.hotWords.clear();
            manager.hotWords.addAll(result);
            EventBus.getDefault().post(new HotWordsChangedEvent());
        }
    }

    @Override
    public final void onResponse(int status, Object result) {
        // The unchecked cast relies on the request being typed with HotWordsType, a bare string
        // list with no ServerResponse wrapper.
        handleHotWords((ArrayList<String>) result);
    }

    @Override
    public final void onError(ErrorInfo error) {
        // Errors only reset the flag; the earlier hot words stay as they were.
        manager.loadingHot = false;
    }
}
