package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.entity.TopicEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Carries the generic type of the topic list response for parsing.
final class TopicListCallback extends TypeToken<ServerResponse<ArrayList<TopicEntity>>> {
    /**
     * Kept only because the token is created with the fragment in scope; parsing uses the type,
     * not this field.
     */
    final TopicListFragment owner;

    TopicListCallback(TopicListFragment owner) {
        this.owner = owner;
    }
}
