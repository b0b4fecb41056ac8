package cn.garnera.tool.market.ui.fragment;

import java.util.ArrayList;

// Captures the generic response type for deserialization
final class StringListTypeToken extends com.a.a.c.a_2<ArrayList<String>> {
    final SearchFragment fragment;

    StringListTypeToken(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
