/*
 * Captures ServerResponse<AppFirstPublishOpenEntity> as a Gson TypeToken so the generic argument
 * survives erasure, and stores the fragment that created it.
 */
package cn.garnera.tool.market.ui.fragment.firstpublish;

import cn.garnera.tool.market.entity.market.AppFirstPublishOpenEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

final class FirstPublishResponseType extends com.google.gson.reflect.TypeToken<ServerResponse<AppFirstPublishOpenEntity>> {
    final FirstPublishListFragment owner;

    FirstPublishResponseType(FirstPublishListFragment owner) {
        this.owner = owner;
    }
}
