/*
 * Extends the base app record with detail-page data such as screenshots, description, version,
 * rating, related apps and gift cards. It also has a per-instance tag map for attaching arbitrary
 * objects at runtime.
 */
package cn.garnera.tool.market.entity.market;

import java.util.ArrayList;
import java.util.HashMap;

public class AppDetailEntity extends AppResEntity {
	/** 截图 */
	public ArrayList<String> screenshots;
	/** 应用详细介绍 */
	public String description;
	/** 资讯 */
	public String news;
	/** 版本名 */
	public String version;
	/** 更新时间 */
	public long updateDate;
	/** 卖家昵称 */
	public String sellerName;
	/** 星级 */
	public String rating;
	/** 相关推荐列表 */
	public ArrayList<AppResEntity> relates;
	/** 礼品卡 */
	public ArrayList<AppGiftEntity> cards;

	/** 是否官方应用 */
	public int official;
	public int no_adv;
	public int app_safety;
	
	/**
	 * Transient, so Java serialization and Gson's default settings skip it; created lazily by the
	 * first getTag or setTag.
	 */
	private transient HashMap<String, Object> mTags;
	
	/**
	 * Returns null for an unknown key; the unchecked cast means a wrong T fails with
	 * ClassCastException where the caller uses the value.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getTag(String key) {
		if (mTags == null)
			mTags = new HashMap<String, Object>();
		return (T) mTags.get(key);
	}
	
	public void setTag(String key, Object tag) {
		if (mTags == null)
			mTags = new HashMap<String, Object>();
		mTags.put(key, tag);
	}
}
