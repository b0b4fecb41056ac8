package cn.garnera.tool.market.event;

/**
 * 收藏数据发生变化的消息
 * 
 */
public final class FavoritesChangedEvent {}
