package cn.garnera.tool.market.entity.market;

/**
 * 预约更新时间
 */
public class HomeUpdateTimeEntity {
	/** 最新一个预约的appid */
	public long home;
	/** 最新一个 活动app的appid */
	public long active;
}
