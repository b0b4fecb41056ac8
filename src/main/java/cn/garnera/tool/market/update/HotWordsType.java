/*
 * Gives the generic type ArrayList<String> used to parse the hot-words reply.
 */
package cn.garnera.tool.market.update;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class HotWordsType extends TypeToken<ArrayList<String>> {
    HotWordsType(SearchWordManager manager) {
        this.manager = manager;
    }

    final SearchWordManager manager;
}
