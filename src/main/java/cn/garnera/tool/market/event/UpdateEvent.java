package cn.garnera.tool.market.event;

/**
 * 更新
 */
public final class UpdateEvent {}
