/*
 * Load-more listener that answers the list's onLoadMore by calling MyGift2Fragment.loadGifts with
 * refresh set to false.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.ui.widget.LoadMoreListener2;

final class MyGift2PageRefreshListener implements LoadMoreListener2 {
	final MyGift2Fragment fragment;

	MyGift2PageRefreshListener(MyGift2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		fragment.loadGifts(false);
	}
}
