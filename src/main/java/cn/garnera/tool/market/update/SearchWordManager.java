/*
 * Holds two word lists for search, random words and hot words, each loaded by its own queued
 * request. A load flag is set before each request is enqueued, and only the matching callback
 * clears it, so at most one request per list is pending. Each callback replaces its list in place
 * and posts a changed event for listeners to read the getters again.
 */
package cn.garnera.tool.market.update;

import android.support.annotation.Nullable;

import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.lib.net.request.HttpRequest;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class SearchWordManager {
    boolean loadingRandom = false;
    boolean loadingHot = false;
    /**
     * Replaced in place by the callbacks, so references returned by the getters stay valid and see
     * new contents.
     */
    ArrayList<String> randomWords = new ArrayList<>();
    ArrayList<String> hotWords = new ArrayList<>();

    protected SearchWordManager() {
    }

    private static SearchWordManager instance;

    public static synchronized SearchWordManager getInstance() {
        if (instance == null) {
            instance = new SearchWordManager();
        }
        return instance;
    }

    public final ArrayList<String> getRandomWords() {
        return randomWords;
    }

    public final ArrayList<String> getHotWords() {
        return hotWords;
    }

    @Nullable
    public final String getSearchHint() {
        // With no random words loaded there is no hint.
        if (this.randomWords.size() == 0) {
            return null;
        }
        // Picks the third word when there are enough, otherwise the last: five words give index 2,
        // two words give index 1, one word gives index 0.
        return this.randomWords.get(Math.min(2, this.randomWords.size() - 1));
    }

    public final void loadRandomWords() {
        if (this.loadingRandom) {
            return;
        }
        // Set before enqueueing so repeated calls return early until the callback clears it.
        this.loadingRandom = true;
        Type type = new SearchWordListType(this).getType();
        HttpRequest<ServerResponse<ArrayList<String>>> request = new HttpRequest<ServerResponse<ArrayList<String>>>(type);
        request.setTag(this);
        request.setUrl("http://android.api.appmarket.example/search/rand");
        request.setCallback(new RandomWordsCallback(this));
        RequestExecutor.getInstance().enqueue(request);
    }

    public final void loadHotWords() {
        if (this.loadingHot) {
            return;
        }
        this.loadingHot = true;
        Type type = new HotWordsType(this).getType();
        // Typed as a bare list, unlike the random-words request, because the hot-words reply has
        // no ServerResponse wrapper.
        HttpRequest<ArrayList<String>> request = new HttpRequest<ArrayList<String>>(type);
        request.setTag(this);
        request.setUrl("http://search.appmarket.example/suggest.php?key=SEARCH_APP_KEY&action=hot_words");
        request.setCallback(new HotWordsCallback(this));
        RequestExecutor.getInstance().enqueue(request);
    }
}
