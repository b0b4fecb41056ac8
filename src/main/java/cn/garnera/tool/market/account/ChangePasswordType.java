package cn.garnera.tool.market.account;

import cn.garnera.tool.market.entity.account.SecureInfo;
import cn.garnera.tool.market.entity.account.ServerResponse;

final class ChangePasswordType extends
        com.a.a.c.a_2<ServerResponse<SecureInfo>> {
}
