package cn.garnera.tool.market.ui.widget;

/**
 * Asked for the next page when a list has been scrolled to its end.
 */
public interface LoadMoreListener2 {
    void onLoadMore();
}
