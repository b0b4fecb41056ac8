/*
 * Gson type token that records the generic type ServerResponse<ArrayList<AppResEntity>>, so a
 * parser can read it at runtime despite erasure.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.util.ArrayList;

final class AppResListResponseType extends com.google.gson.reflect.TypeToken<ServerResponse<ArrayList<AppResEntity>>> {
    final MainHomeFragment fragment;

    AppResListResponseType(MainHomeFragment fragment) {
        this.fragment = fragment;
    }
}
