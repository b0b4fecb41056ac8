package cn.garnera.tool.market.account;

import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.market.AppGiftEntity;

import java.util.ArrayList;

final class UserPackListType extends
        com.a.a.c.a_2<ServerResponse<ArrayList<AppGiftEntity>>> {
}
