/*
 * ArrayList of One entries, each with id, int type, title, image and url.
 */
package cn.garnera.tool.market.entity.market.home;

import java.util.ArrayList;

public class HomeType5Entity extends ArrayList<HomeType5Entity.One> {

	public static class One {
		public String id;
		public int type;
		public String title;
		public String image;
		public String url;
	}
}
