package cn.garnera.tool.market.account;

import cn.garnera.tool.market.entity.account.ServerResponse;

final class VerifySessionType
        extends
        com.a.a.c.a_2<ServerResponse<Void>> {
}
