/*
 * One yes-or-no query per adapter position, so list code can treat header rows apart from the
 * others.
 */
package cn.garnera.tool.market.ui.widget;

/**
 * A list adapter that can tell which positions hold a section header.
 */
public interface HeaderPositionProvider {
    boolean isHeaderPosition(int position);
}
