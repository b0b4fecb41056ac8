/*
 * Subclass that captures ServerResponse<LoginRet>, so getType() yields the full parameterized type
 * that HttpRequest receives.
 */
package cn.garnera.tool.market.ui.home;

import cn.garnera.tool.market.entity.account.LoginRet;
import cn.garnera.tool.market.entity.account.ServerResponse;

final class PayResponseType extends com.google.gson.reflect.TypeToken<ServerResponse<LoginRet>> {
}
