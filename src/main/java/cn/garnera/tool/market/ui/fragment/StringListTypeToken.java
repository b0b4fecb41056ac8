package cn.garnera.tool.market.ui.fragment;

import java.util.ArrayList;

// Captures the generic response type for deserialization
final class StringListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<String>> {
    final SearchFragment fragment;

    StringListTypeToken(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
