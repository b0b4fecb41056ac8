/*
 * Popup content: start and end strings, action, title, image and icon.
 */
package cn.garnera.tool.market.entity.market.home;

/**
 * Description : 弹窗Type10;
 * 
 */
public class HomePopEntity {
	public String end;
	public String start;
	public String action;
	public String title;
	public String image;
	public String icon;
}
