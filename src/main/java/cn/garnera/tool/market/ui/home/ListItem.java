/*
 * Row model holding either a group header or one entity, along with its position numbers.
 */
package cn.garnera.tool.market.ui.home;

import cn.garnera.tool.market.entity.market.AppFirstPublishHotEntity;

public final class ListItem {
	public boolean header;
	public int groupIndex;
	public int index;
	public AppFirstPublishHotEntity entity;
}
