/*
 * Receives the reply for SearchWordManager.loadRandomWords and always clears its loading flag.
 * When the reply's data list is present, it replaces the stored random words and posts
 * RandomWordsChangedEvent.
 */
package cn.garnera.tool.market.update;

import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.tool.market.entity.market.ServerResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

final class RandomWordsCallback implements ResponseCallback {
    RandomWordsCallback(SearchWordManager manager) {
        this.manager = manager;
    }

    final SearchWordManager manager;

    /**
     * The flag is reset first, so a reply with null data still ends the load while keeping the
     * previous words and posting no event.
     */
    private void handleRandomWords(ServerResponse<ArrayList<String>> result) {
        manager.loadingRandom = false;
        if (result.data != null) {
            manager.randomWords.clear();
            manager.randomWords.addAll(result.data);
            EventBus.getDefault().post(new RandomWordsChangedEvent());
        }
    }

    @Override
    public final void onResponse(int status, Object result) {
        // The unchecked cast relies on the request being typed with SearchWordListType, a
        // ServerResponse wrapping the list.
        handleRandomWords((ServerResponse<ArrayList<String>>) result);
    }

    @Override
    public final void onError(ErrorInfo error) {
        // Errors only reset the flag; the earlier random words stay.
        manager.loadingRandom = false;
    }
}
