/*
 * Plain data holder for one app category: id, name, icon and an int size.
 */
package cn.garnera.tool.market.entity.market;

public class AppClassifyEntity {
	public String id;
	public String name;
	public String icon;
	public int size;
}
