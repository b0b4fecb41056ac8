/*
 * ArrayList of One entries, each with id, icon, name and image.
 */
package cn.garnera.tool.market.entity.market.home;

import java.util.ArrayList;

public class HomeType3Entity extends ArrayList<HomeType3Entity.One> {

	public static class One {
		public String id;
		public String icon;
		public String name;
		public String image;
	}
}
