/*
 * Groups upcoming beta entries into today, tomorrow, next-week and more lists, each starting as an
 * empty list rather than null.
 */
package cn.garnera.tool.market.entity.market;

import java.util.ArrayList;

public class AppFirstPublishComingEntity {
	public ArrayList<AppFirstPublishHotEntity> today = new ArrayList<AppFirstPublishHotEntity>();
	public ArrayList<AppFirstPublishHotEntity> tomorrow = new ArrayList<AppFirstPublishHotEntity>();
	public ArrayList<AppFirstPublishHotEntity> nextweek = new ArrayList<AppFirstPublishHotEntity>();
	public ArrayList<AppFirstPublishHotEntity> more = new ArrayList<AppFirstPublishHotEntity>();
}
