/*
 * Gson type token that keeps the full generic type ServerResponse<ArrayList<EventEntity>>, which
 * erasure would otherwise lose when the event list is parsed. It also stores the fragment passed
 * in.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.entity.EventEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.util.ArrayList;

final class EventListTypeToken extends com.google.gson.reflect.TypeToken<ServerResponse<ArrayList<EventEntity>>> {
    final EventFragment fragment;

    EventListTypeToken(EventFragment fragment) {
        this.fragment = fragment;
    }

}
