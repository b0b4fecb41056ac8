/*
 * Same shape as HomeType4Entity under a separate type name.
 */
package cn.garnera.tool.market.entity.market.home;

public class HomeType6Entity extends HomeType4Entity {
}
