package cn.garnera.tool.market.ui.fragment;

import com.google.gson.reflect.TypeToken;

import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.util.ArrayList;

/**
 * Carries the generic response type of the best list request for Gson.
 */
final class BestListTypeToken extends TypeToken<ServerResponse<ArrayList<HomeItemEntity>>> {
    final BestListFragment fragment;

    BestListTypeToken(BestListFragment fragment) {
        this.fragment = fragment;
    }
}
