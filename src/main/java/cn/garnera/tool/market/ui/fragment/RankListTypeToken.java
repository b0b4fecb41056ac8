package cn.garnera.tool.market.ui.fragment;

import com.google.gson.reflect.TypeToken;

import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.util.ArrayList;

/**
 * Carries the generic response type of the rank list request for Gson.
 */
final class RankListTypeToken extends TypeToken<ServerResponse<ArrayList<AppResEntity>>> {
    /**
     * Held only alongside the type; Gson reads the generic type from the subclass.
     */
    final RankListFragment fragment;

    RankListTypeToken(RankListFragment fragment) {
        this.fragment = fragment;
    }
}
