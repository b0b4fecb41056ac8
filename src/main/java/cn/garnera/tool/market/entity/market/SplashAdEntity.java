/*
 * Splash-screen ad: title, URL, tag, type, id, icon, and start and end date strings. Its pos value
 * matches the POSITION constants: 1 top, 2 center, 3 bottom.
 */
package cn.garnera.tool.market.entity.market;

import java.io.Serializable;

/**
 * 开屏广告
 */
public class SplashAdEntity implements Serializable {

	/**
	 * 广告在屏幕中的位置
	 */
	public final static class POSITION {
		/* 顶部 */
		public final static int TOP = 1;
		/* 中部 */
		public final static int CENTER = 2;
		/* 底部 */
		public final static int BOTTOM = 3;
	}

	public String title;
	/** 开始时间 */
	public String start_date;
	public String url;
	/** 结束时间 */
	public String end_date;
	public String tag;
	/** 类型 */
	public int type;
	/** ID */
	public String id;
	/** 图标 */
	public String icon;
	/** 位置(1为顶部，2为中部。3为底部) */
	public int pos;
}
