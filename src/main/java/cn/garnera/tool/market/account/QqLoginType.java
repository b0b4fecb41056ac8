/*
 * Gson type token for ServerResponse<LoginRet>, used by qqLogin to parse replies.
 */
package cn.garnera.tool.market.account;

import cn.garnera.tool.market.entity.account.LoginRet;
import cn.garnera.tool.market.entity.account.ServerResponse;

final class QqLoginType extends com.google.gson.reflect.TypeToken<ServerResponse<LoginRet>> {
}
