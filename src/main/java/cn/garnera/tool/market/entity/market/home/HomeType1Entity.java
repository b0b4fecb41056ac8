/*
 * Single app record on the home page, adding nothing to AppResEntity.
 */
package cn.garnera.tool.market.entity.market.home;

import cn.garnera.tool.market.entity.market.AppResEntity;

public class HomeType1Entity extends AppResEntity {
}
