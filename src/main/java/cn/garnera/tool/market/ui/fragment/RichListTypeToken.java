package cn.garnera.tool.market.ui.fragment;

import com.google.gson.reflect.TypeToken;

import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.util.ArrayList;

/**
 * Carries the generic response type of the rich list request for Gson.
 */
final class RichListTypeToken extends TypeToken<ServerResponse<ArrayList<HomeItemEntity>>> {
    /**
     * Held only alongside the type; Gson reads the generic type from the subclass.
     */
    final AppRichListFragment fragment;

    RichListTypeToken(AppRichListFragment fragment) {
        this.fragment = fragment;
    }
}
