/*
 * Groups opened beta entries into today, last-week and more lists, each starting as an empty list
 * rather than null.
 */
package cn.garnera.tool.market.entity.market;

import java.util.ArrayList;

public class AppFirstPublishOpenEntity {
	public ArrayList<AppFirstPublishHotEntity> today = new ArrayList<AppFirstPublishHotEntity>();
	public ArrayList<AppFirstPublishHotEntity> lastweek = new ArrayList<AppFirstPublishHotEntity>();
	public ArrayList<AppFirstPublishHotEntity> more = new ArrayList<AppFirstPublishHotEntity>();
}
