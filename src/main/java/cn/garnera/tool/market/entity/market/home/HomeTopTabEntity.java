package cn.garnera.tool.market.entity.market.home;

/**
 * 首页顶部标签
 */
public class HomeTopTabEntity {
}
