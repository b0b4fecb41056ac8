/*
 * Single entry with id, int type, title, image and url.
 */
package cn.garnera.tool.market.entity.market.home;

public class HomeType7Entity {
	public String id;
	public int type;
	public String title;
	public String image;
	public String url;
}
