/*
 * User profile record of public strings: nickname, five figureurl variants and ret.
 */
package cn.garnera.tool.market.entity.account;

public class QQUserInfo {
    public String nickname;
    public String figureurl;
    public String figureurl_2;
    public String figureurl_1;
    public String figureurl_qq_1;
    public String figureurl_qq_2;
    public String ret;
}
