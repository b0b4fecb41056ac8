/*
 * Gson type token for a ServerResponse holding an ArrayList of AppResEntity. Calling getType() on
 * an instance yields the full generic type, which a class literal cannot express because of
 * erasure.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.util.ArrayList;

// Captures the generic response type for deserialization
final class AppResListTypeToken extends com.google.gson.reflect.TypeToken<ServerResponse<ArrayList<AppResEntity>>> {
    final SearchFragment fragment;

    AppResListTypeToken(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
