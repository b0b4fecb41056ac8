/*
 * Immutable message carrying a UserInfo object, set once in the constructor and read through its
 * getter.
 */
package cn.garnera.tool.market.event;

import cn.garnera.tool.market.entity.account.UserInfo;

/**
 * 用户信息消息
 * 
 */
public final class UserInfoEvent {

    private final UserInfo userInfo;

    public UserInfoEvent(final UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public final UserInfo getUserInfo() {
        return this.userInfo;
    }
}
