package cn.garnera.tool.market.entity.account;

import com.google.gson.annotations.SerializedName;

/**
 * 我的礼包下载实体
 */
public class MyGiftEntity {

    public String dl_alias;
    public String end_time; // 过期时间
    public String url; // 下载地址
    /**packageName for Download!*/
    @SerializedName("package")
    public String pkg;
    public String name; // APP名称
    public String id; // 礼包ID
    public String icon; // 图标
    public String app_name; // 礼包名称
    public int version_code; // 版本号
    public int fileSize;
}
