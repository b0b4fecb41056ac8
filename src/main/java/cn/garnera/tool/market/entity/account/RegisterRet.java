/*
 * Holds the first four fields of LoginRet, without figureurl or vip.
 */
package cn.garnera.tool.market.entity.account;

public class RegisterRet {
    public String sessionId;
    public String userId;
    public String userName;
    public String showSecureTip;

    /**
     * 从服务器返回的注册json数据,根据类对象RegisterRet格式去转
     */
}
