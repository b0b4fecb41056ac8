package cn.garnera.tool.market.event;

/**
 * 消息提醒
 */
public final class NoticeEvent {}
