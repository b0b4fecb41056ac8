/*
 * Gson type token that captures ServerResponse<ArrayList<HomeItemEntity>> as a runtime Type, since
 * a plain class literal cannot carry the generic arguments.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.util.ArrayList;

final class HomeItemListResponseType extends com.google.gson.reflect.TypeToken<ServerResponse<ArrayList<HomeItemEntity>>> {
    final MainHomeFragment fragment;

    HomeItemListResponseType(MainHomeFragment fragment) {
        this.fragment = fragment;
    }
}
