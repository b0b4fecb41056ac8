package cn.garnera.tool.market.entity.market;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * app的礼品(即礼品卡)
 */
public class AppGiftEntity implements Serializable {
	/** 礼品卡id */
	public String id;
	/** 礼品卡名称 */
	public String name;
	/** 礼品卡兑换码 */
	public String cdkey;
	/** 图标 */
	public String icon;
	/** 下载地址 */
	public String url;
	/** 大小 */
	public int fileSize;
	/** 包名 */
	@SerializedName("package")
	public String pkg;
	/** alias */
	public String dl_alias;
	/** 版本号 */
	public int version_code;
	/** 游戏名称 */
	public String app_name;
	/** 每个礼品卡的过期时间 */
	public String end_time;
	/** 礼品卡是否成功获取到. */
	public int status;

	/** 下载百分比 */
	public int percentage;
}
