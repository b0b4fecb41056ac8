package cn.garnera.tool.market.event;

/**
 * 需要刷新的消息
 * 
 */
public final class RefreshEvent {}
