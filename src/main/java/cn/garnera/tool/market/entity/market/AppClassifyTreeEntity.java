/*
 * Holds a Target category and a list of Cate entries; both nested classes are non-static inner
 * classes.
 */
package cn.garnera.tool.market.entity.market;

import java.util.List;

public class AppClassifyTreeEntity {
	public List<Cate> cate;
	public Target target;
	public class Target {
		public String id;
		public String name;
		public String color;
		public String icon;
	}
	
	public class Cate {
		public String id;
		public String name;
	}
}
