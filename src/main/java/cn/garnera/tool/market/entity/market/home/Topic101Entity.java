/*
 * Topic header: like count, header image, description, time and title.
 */
package cn.garnera.tool.market.entity.market.home;

public class Topic101Entity  {
	/**
	 * 点赞次数
	 */
	public int number;

	/**
	 *  专题头图
	 */
	public String image;
	/**
	 * 专题描述
	 */
	public String description;
	/**
	 * 专题时间
	 */
	public String time;
	/**
	 * 专题标题
	 */
	public String title;
}
