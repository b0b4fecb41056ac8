/*
 * Gson type token for ServerResponse<SecureInfo>, used by setQuestion to parse replies.
 */
package cn.garnera.tool.market.account;

import cn.garnera.tool.market.entity.account.SecureInfo;
import cn.garnera.tool.market.entity.account.ServerResponse;

final class SetQuestionType extends
        com.google.gson.reflect.TypeToken<ServerResponse<SecureInfo>> {
}
