/*
 * Single home-feed item. An int type sits beside one field per payload shape, from lists of
 * entries or apps to a popup (type10) and a topic header (type101). _appUpdateData carries app
 * detail records for updates.
 */
package cn.garnera.tool.market.entity.market;

import cn.garnera.tool.market.entity.market.home.HomePopEntity;
import cn.garnera.tool.market.entity.market.home.HomeType0Entity;
import cn.garnera.tool.market.entity.market.home.HomeType1Entity;
import cn.garnera.tool.market.entity.market.home.HomeType2Entity;
import cn.garnera.tool.market.entity.market.home.HomeType3Entity;
import cn.garnera.tool.market.entity.market.home.HomeType4Entity;
import cn.garnera.tool.market.entity.market.home.HomeType5Entity;
import cn.garnera.tool.market.entity.market.home.HomeType6Entity;
import cn.garnera.tool.market.entity.market.home.HomeType7Entity;
import cn.garnera.tool.market.entity.market.home.HomeType8Entity;
import cn.garnera.tool.market.entity.market.home.HomeType9Entity;
import cn.garnera.tool.market.entity.market.home.Topic101Entity;

import java.util.ArrayList;

/**
 * 首页数据
 * 
 */
public class HomeItemEntity {
	public int type;
	public HomeType0Entity type0;
	public HomeType1Entity type1;
	public HomeType2Entity type2;
	public HomeType3Entity type3;
	public HomeType4Entity type4;
	public HomeType5Entity type5;
	public HomeType6Entity type6;
	public HomeType7Entity type7;
	public HomeType8Entity type8;
	public HomeType9Entity type9;
	/**
	 * Named type10 but typed as the popup entity; there is no HomeType10 class.
	 */
	public HomePopEntity type10;
	
	/**
	 * Topic header with like count, image, description, time and title.
	 */
	public Topic101Entity type101;
	/** 更新信息 */
	public ArrayList<AppDetailEntity> _appUpdateData;
}
