/*
 * Empty base type with no state or behaviour of its own.
 */
package cn.garnera.tool.market.event;

public class BaseEvent {}
