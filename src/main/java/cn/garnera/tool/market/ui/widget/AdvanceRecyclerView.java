/*
 * Extends RecyclerView with load-more bookkeeping: a loading flag, a no-more-data flag, a refresh
 * flag and a list of LoadMoreListener2 callbacks. The constructor attaches a LoadMoreListener
 * scroll listener built from this view. The public setters only change flags or append callbacks,
 * and several are aliases that write the same field.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;

public class AdvanceRecyclerView extends RecyclerView
{
	/**
	 * Stays null until the first addScrollCallback. Like the flags it is package-private, so
	 * classes in this package can read it directly.
	 */
	ArrayList<LoadMoreListener2> scrollCallbacks; // 滚动回调
	boolean loadingMore = false; // 是否在加载更多
	boolean refreshEnabled = false; // 是否支持刷新的状态
	boolean noMoreData = false; // 是否已没有更多数据（或加载更多已关闭）
	
	public AdvanceRecyclerView(Context context)
	{
		this(context, null);
	}

	public AdvanceRecyclerView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public AdvanceRecyclerView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// Fully qualified because the nested LoadMoreListener interface below would otherwise
		// shadow the package-level class of that name.
		this.addOnScrollListener(new cn.garnera.tool.market.ui.widget.LoadMoreListener(this)); // 加载更多的支持
	}

	private void addDividerResource(int resid)
	{
		addDivider(this.getResources().getDrawable(resid));
	}

	/**
	 * Each call adds one more ListDividerDecoration, and a null drawable is rejected with
	 * NullPointerException.
	 */
	private void addDivider(Drawable drawable)
	{
		if (drawable == null)
		{
			throw new NullPointerException("drawable resource is null");
		}
		
		this.addItemDecoration(new ListDividerDecoration(this, drawable));
	}
	private void setDividerResource(int resid)
	{
		addDivider(this.getResources().getDrawable(resid));
	}
	
	private void setDivider(Drawable drawable)
	{
		addDivider(drawable);
	}
	
	// 移除滚动回调事件
	private void removeScrollCallback(LoadMoreListener2 loadmorelistener2)
	{
		if (this.scrollCallbacks != null)
		{
			this.scrollCallbacks.remove(loadmorelistener2);
		}
	}
	
	// 添加滚动回调事件
	public final void addScrollCallback(LoadMoreListener2 loadmorelistener2)
	{
		if (this.scrollCallbacks == null)
		{
			this.scrollCallbacks = new ArrayList<LoadMoreListener2>();
		}
		this.scrollCallbacks.add(loadmorelistener2);
	}

	/**
	 * 设置是否正在加载更多
	 */
	public final void setLoadingMore(boolean isLoading)
	{
		loadingMore = isLoading;
	}
	
	/**
	 * 是否在加载更多
	 */
	public final boolean isLoadingMore()
	{
		return loadingMore;
	}

	/**
	 * 设置是否允许刷新（默认为false，不允许刷新）
	 */
	public final void setRefreshEnabled(boolean isRefreshEnabled)
	{
		this.refreshEnabled = isRefreshEnabled;
	}

	public final void setLoading(boolean isLoading)
	{
		setLoadingMore(isLoading);
	}

	public final boolean isLoading()
	{
		return loadingMore;
	}

	/**
	 * 设置是否已没有更多数据（为true时不再触发加载更多）
	 */
	public final void setNoMore(boolean noMore)
	{
		noMoreData = noMore;
	}

	public final void setNoMoreData(boolean noMore)
	{
		setNoMore(noMore);
	}

	/**
	 * 打开或关闭加载更多；关闭后直到再次打开（或 setNoMore(false)）都不触发
	 */
	public final void setLoadMoreEnabled(boolean enabled)
	{
		// Writes the same flag as setNoMore, inverted, so setLoadMoreEnabled(false) equals
		// setNoMore(true).
		noMoreData = !enabled;
	}

	public final void setLoadMoreListener(LoadMoreListener2 listener)
	{
		addScrollCallback(listener);
	}

	public final void setOnLoadMoreListener(LoadMoreListener2 listener)
	{
		addScrollCallback(listener);
	}

	/**
	 * 到达列表末尾时回调，带上最后一个可见项的位置和它到末尾的距离
	 */
	public final void setLoadMoreListener(final LoadMoreListener listener)
	{
		addScrollCallback(new LoadMoreListener2() {
			@Override
			public void onLoadMore() {
				// Stays 0 unless the layout manager is a LinearLayoutManager, and a
				// GridLayoutManager counts because it extends that class. A layout manager must be
				// set, or getItemCount fails. For example, 20 items with position 17 last visible
				// give deltaIndex 3.
				int visibleLastIndex = 0;
				if (getLayoutManager() instanceof LinearLayoutManager) {
					visibleLastIndex = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
				}
				listener.onLoadMore(visibleLastIndex, getLayoutManager().getItemCount() - visibleLastIndex);
			}
		});
	}

	public interface LoadMoreListener
	{
		void onLoadMore(int visibleLastIndex, int deltaIndex);
	}
}
