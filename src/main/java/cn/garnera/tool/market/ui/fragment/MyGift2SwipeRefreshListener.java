/*
 * Swipe-to-refresh listener that calls MyGift2Fragment.loadGifts with refresh set to true, the
 * flag the result runnable uses to clear the list.
 */
package cn.garnera.tool.market.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

final class MyGift2SwipeRefreshListener implements OnRefreshListener {
	final MyGift2Fragment fragment;

	MyGift2SwipeRefreshListener(MyGift2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.loadGifts(true);
	}
}
