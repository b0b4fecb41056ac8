/*
 * Swipe-to-refresh listener that calls MyGiftFragment.loadGifts with refresh set to true, the flag
 * the result runnable uses to clear the list.
 */
package cn.garnera.tool.market.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

final class MyGiftSwipeRefreshListener implements OnRefreshListener {
	final MyGiftFragment fragment;

	MyGiftSwipeRefreshListener(MyGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.loadGifts(true);
	}
}
