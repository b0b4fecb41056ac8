/*
 * Gson type token for a server response wrapping one coming-releases entity; the subclass keeps
 * the generic argument available at run time for ComingFragment's parser.
 */
package cn.garnera.tool.market.ui.fragment.firstpublish;

import cn.garnera.tool.market.entity.market.AppFirstPublishComingEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import com.google.gson.reflect.TypeToken;

final class ComingTypeToken extends TypeToken<ServerResponse<AppFirstPublishComingEntity>> {

    final ComingFragment fragment;

    ComingTypeToken(ComingFragment fragment) {
        this.fragment = fragment;
    }
}
