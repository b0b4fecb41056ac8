/*
 * Carries only a title string for this home item shape.
 */
package cn.garnera.tool.market.entity.market.home;

public class HomeType8Entity {
	public String title;
}
