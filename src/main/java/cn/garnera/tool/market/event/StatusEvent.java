package cn.garnera.tool.market.event;

/**
 * 状态消息
 * 
 */
public final class StatusEvent {}
