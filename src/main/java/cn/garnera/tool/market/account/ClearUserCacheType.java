/*
 * Gson type token for a payload-less ServerResponse<Void>, used by clearUserCache.
 */
package cn.garnera.tool.market.account;

import cn.garnera.tool.market.entity.account.ServerResponse;

final class ClearUserCacheType
        extends
        com.google.gson.reflect.TypeToken<ServerResponse<Void>> {
}
