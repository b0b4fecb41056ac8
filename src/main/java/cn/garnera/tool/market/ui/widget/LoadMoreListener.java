/*
 * Scroll listener for an AdvanceRecyclerView that calls onLoadMore on every registered
 * LoadMoreListener2 once the list has scrolled to its last item, unless a load is running or
 * noMoreData is set.
 */
package cn.garnera.tool.market.ui.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class LoadMoreListener extends RecyclerView.OnScrollListener {
    final AdvanceRecyclerView view;
    /**
     * Set when the callbacks fire; cleared on the next scroll-state change or when a scroll ends
     * short of the last item.
     */
    private boolean canLoad = true;
    @Override public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      if (canLoad) {
        if (!view.loadingMore && view.scrollCallbacks != null) {
          boolean noMore = view.noMoreData;
        }

        canLoad = false;
      }
    }

    LoadMoreListener(AdvanceRecyclerView view) {
      this.view = view;
    }

    @Override public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      // 第一个可见的item的索引值
      int firstVisibleItem = 0;
      if (view.getLayoutManager() instanceof LinearLayoutManager) {
        firstVisibleItem =
            ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition();
      }
      // End test: first visible index plus visible child count reaching the item count, e.g. 7 + 3
      // >= 10; with a layout manager that is not linear the first index stays 0.
      if (firstVisibleItem + view.getLayoutManager().getChildCount()
          >= view.getLayoutManager().getItemCount()) {

        if (!view.loadingMore
            && view.scrollCallbacks != null
            && !view.noMoreData) {
          canLoad = true;
          for (LoadMoreListener2 mLoadMoreListener2 : view.scrollCallbacks) {
            mLoadMoreListener2.onLoadMore();
          }
        }
      } else {
        canLoad = false;
      }
    }
  }
