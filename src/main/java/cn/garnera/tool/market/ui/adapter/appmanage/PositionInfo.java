package cn.garnera.tool.market.ui.adapter.appmanage;

/**
 * Where a flat list position of SectionListAdapter falls: the section type (0 installed, 1
 * upgrade, 2 uninstall, 3 other) and the index inside that section, 0 being its header.
 */
final class PositionInfo {
    int position;
    int index;
    int type;
}
