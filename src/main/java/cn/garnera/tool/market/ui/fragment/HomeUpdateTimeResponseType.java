/*
 * Gson type token that captures ServerResponse<HomeUpdateTimeEntity> as a runtime Type for parsing
 * the home update-time response.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.entity.market.HomeUpdateTimeEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

final class HomeUpdateTimeResponseType extends com.google.gson.reflect.TypeToken<ServerResponse<HomeUpdateTimeEntity>> {
    final MainHomeFragment fragment;

    HomeUpdateTimeResponseType(MainHomeFragment fragment) {
        this.fragment = fragment;
    }
}
