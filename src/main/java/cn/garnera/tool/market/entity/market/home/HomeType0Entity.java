/*
 * ArrayList of One entries (type, id, title, image, url, reserve), so a JSON array maps directly
 * onto it.
 */
package cn.garnera.tool.market.entity.market.home;

import java.util.ArrayList;

public class HomeType0Entity extends ArrayList<HomeType0Entity.One> {

	public static class One {
		/** 类型 */
		public int type;
		public String id;
		public String title;
		public String image;
		public String url;
		public int reserve;
	}
}
