/*
 * Gson type token that captures ServerResponse<HomePopEntity> as a runtime Type for parsing the
 * home pop-up response.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.entity.market.ServerResponse;
import cn.garnera.tool.market.entity.market.home.HomePopEntity;

final class HomePopResponseType extends com.google.gson.reflect.TypeToken<ServerResponse<HomePopEntity>> {
    final MainHomeFragment fragment;

    HomePopResponseType(MainHomeFragment fragment) {
        this.fragment = fragment;
    }
}
