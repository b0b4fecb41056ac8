package cn.garnera.tool.market.account;

import cn.garnera.tool.market.entity.account.PushRet;
import cn.garnera.tool.market.entity.market.ServerResponse;

final class PushFavoritesType extends
        com.a.a.c.a_2<ServerResponse<PushRet>> {
}
