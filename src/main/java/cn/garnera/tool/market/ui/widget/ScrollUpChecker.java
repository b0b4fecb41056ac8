package cn.garnera.tool.market.ui.widget;

/**
 * The "can the content still scroll up" check under the name the refresh layout's setter uses; it is
 * a ScrollChecker, so canScrollUp is its one method.
 */
public interface ScrollUpChecker extends ScrollChecker {
}
