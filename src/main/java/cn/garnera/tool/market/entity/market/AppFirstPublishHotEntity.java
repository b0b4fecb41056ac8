package cn.garnera.tool.market.entity.market;

/**
 * 抢先首发->热门内测
 */
public class AppFirstPublishHotEntity extends AppResEntity {
	/** 内测时间 */
	public String beta_time;
	/** 游戏特色 */
	public String privilege;
	/** 内测状态 */
	public String game_status;
}
