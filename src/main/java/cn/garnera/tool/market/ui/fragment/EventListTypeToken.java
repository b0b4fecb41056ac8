package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.entity.EventEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.util.ArrayList;

final class EventListTypeToken extends com.a.a.c.a_2<ServerResponse<ArrayList<EventEntity>>> {
    final EventFragment fragment;

    EventListTypeToken(EventFragment fragment) {
        this.fragment = fragment;
    }

}
