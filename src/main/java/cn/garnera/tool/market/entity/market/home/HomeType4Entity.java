/*
 * Titled app group: id, title, image, url and a data list of app records.
 */
package cn.garnera.tool.market.entity.market.home;

import cn.garnera.tool.market.entity.market.AppResEntity;

import java.util.ArrayList;

public class HomeType4Entity {
	public String id;
	public ArrayList<AppResEntity> data;
	public String title;
	public String image;
	public String url;
}
