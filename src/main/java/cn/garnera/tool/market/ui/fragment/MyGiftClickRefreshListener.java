/*
 * Refresh listener that calls MyGiftFragment.loadGifts with refresh set to true, the flag
 * MyGiftLoadResultRunnable uses to clear the list.
 */
package cn.garnera.tool.market.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

final class MyGiftClickRefreshListener implements OnRefreshListener {
	final MyGiftFragment fragment;

	MyGiftClickRefreshListener(MyGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.loadGifts(true);
	}
}
