/*
 * Lets a list adapter report, by position, which rows are section headers rather than ordinary
 * items.
 */
package cn.garnera.tool.market.ui.widget;

/**
 * A list adapter that can tell which positions are section headers.
 */
public interface SectionHeaderAdapter {
    boolean isSectionHeader(int position);
}
