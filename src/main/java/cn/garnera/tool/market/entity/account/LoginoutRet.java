/*
 * Declares no members, so an instance carries no data.
 */
package cn.garnera.tool.market.entity.account;

public class LoginoutRet {
    /**
     * 登出时回调出来的信息的实体类，空的类
     */
}
