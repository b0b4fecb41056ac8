/*
 * Gson type token for the market package's ServerResponse<PushRet>, whose status pushFavorites
 * reads.
 */
package cn.garnera.tool.market.account;

import cn.garnera.tool.market.entity.account.PushRet;
import cn.garnera.tool.market.entity.market.ServerResponse;

final class PushFavoritesType extends
        com.google.gson.reflect.TypeToken<ServerResponse<PushRet>> {
}
