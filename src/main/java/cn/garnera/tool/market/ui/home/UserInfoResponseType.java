package cn.garnera.tool.market.ui.home;

import cn.garnera.tool.market.entity.account.LoginRet;
import cn.garnera.tool.market.entity.account.ServerResponse;

final class UserInfoResponseType extends com.a.a.c.a_2<ServerResponse<LoginRet>> {
}
