/*
 * Gson type token for a ServerResponse wrapping ArrayList<AppGiftEntity>, keeping the element type
 * for getUserPackList.
 */
package cn.garnera.tool.market.account;

import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.market.AppGiftEntity;

import java.util.ArrayList;

final class UserPackListType extends
        com.google.gson.reflect.TypeToken<ServerResponse<ArrayList<AppGiftEntity>>> {
}
