/*
 * Gson type token for ServerResponse<UserDetailInfo>, used by getUserInfo to parse replies.
 */
package cn.garnera.tool.market.account;

import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.account.UserDetailInfo;

final class UserInfoType extends
        com.google.gson.reflect.TypeToken<ServerResponse<UserDetailInfo>> {
}
