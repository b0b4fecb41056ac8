/*
 * Gives the generic type ServerResponse<ArrayList<String>> that loadRandomWords passes to
 * HttpRequest, so the reply is parsed with its wrapper.
 */
package cn.garnera.tool.market.update;

import cn.garnera.tool.market.entity.market.ServerResponse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class SearchWordListType extends TypeToken<ServerResponse<ArrayList<String>>> {
    SearchWordListType(SearchWordManager manager) {
        this.manager = manager;
    }

    final SearchWordManager manager;
}
