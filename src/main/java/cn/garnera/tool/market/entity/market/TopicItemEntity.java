/*
 * Topic item with an int type and two payload slots: a HomeType0Entity list (type0) or a single
 * app record (type1).
 */
package cn.garnera.tool.market.entity.market;

import cn.garnera.tool.market.entity.market.home.HomeType0Entity;
import cn.garnera.tool.market.entity.market.home.HomeType1Entity;

/**
 * 专题数据
 * 
 */
public class TopicItemEntity {
	public int type;
	public HomeType0Entity type0;
	public HomeType1Entity type1;
}
