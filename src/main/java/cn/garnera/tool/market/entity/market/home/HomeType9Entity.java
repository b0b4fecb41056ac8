/*
 * ArrayList of One entries with the same fields as HomeType5Entity.One.
 */
package cn.garnera.tool.market.entity.market.home;

import java.util.ArrayList;

public class HomeType9Entity extends ArrayList<HomeType9Entity.One> {

	public static class One {
		public String id;
		public int type;
		public String title;
		public String image;
		public String url;
	}
}
