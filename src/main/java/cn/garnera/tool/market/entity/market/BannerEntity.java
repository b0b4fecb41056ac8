/*
 * Banner item: an int type, title, icon and the app id.
 */
package cn.garnera.tool.market.entity.market;

public class BannerEntity {

    /** 类型 */
    public int type;
    /**
     * 标题
     */
    public String title;

    public String icon;

    public String appid;



}
