/*
 * Gson type token for ServerResponse<UploadPicRet>, which uploadHead hands to TypedRequest rather
 * than JsonUtils.
 */
package cn.garnera.tool.market.account;

import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.account.UploadPicRet;

final class UploadHeadType
        extends
        com.google.gson.reflect.TypeToken<ServerResponse<UploadPicRet>> {
}
