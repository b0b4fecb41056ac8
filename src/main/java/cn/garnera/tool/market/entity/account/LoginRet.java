/*
 * Login result; UserInfo.saveUserInfo(LoginRet) copies every field except showSecureTip and vip.
 */
package cn.garnera.tool.market.entity.account;

public class LoginRet {
    public String sessionId;
    public String userId;
    public String userName;
    public String showSecureTip;
    public String figureurl;
    public int vip;
}
