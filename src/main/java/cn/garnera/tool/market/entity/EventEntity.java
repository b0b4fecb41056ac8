/*
 * Plain event record: string id, title, dates, icon, URL and tag, plus two int fields.
 */
package cn.garnera.tool.market.entity;

public class EventEntity {
	public String id;
	public String title;
	public String start_date;
	public String end_date;
	public String icon;
	public String url;
	public String tag;
	public int is_end;
	public int expires;
}
