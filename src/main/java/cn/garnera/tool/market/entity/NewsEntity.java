/*
 * Public-field news record in which regTime is a long and every other field is a string.
 */
package cn.garnera.tool.market.entity;

/**
 * 游戏新闻对应的对于信息
 */
public class NewsEntity {

	public String id;
	public String icon;
	public String title;
	public long regTime;
	public String appbid;
	public String rate;
	public String detail_url;
	public String descp;
}
