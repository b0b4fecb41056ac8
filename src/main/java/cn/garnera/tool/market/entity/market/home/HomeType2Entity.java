/*
 * Named list of AppResEntity records, so a JSON array of apps maps to it.
 */
package cn.garnera.tool.market.entity.market.home;

import cn.garnera.tool.market.entity.market.AppResEntity;

import java.util.ArrayList;

public class HomeType2Entity extends ArrayList<AppResEntity> {
}
