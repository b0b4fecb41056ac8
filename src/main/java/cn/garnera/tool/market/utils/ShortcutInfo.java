/*
 * Plain holder for one row of a launcher favourites table; the fields are filled and read
 * directly, with no logic.
 */
package cn.garnera.tool.market.utils;

/**
 * 桌面快捷方式表（Launcher favorites）中的一行。
 */
final class ShortcutInfo {
    String id;
    String title;
    String intent;
    String container;
    int screen;
    int cellX;
    int cellY;
    String itemType;
    byte[] icon;
    String iconPackage;
    String iconResource;
}
