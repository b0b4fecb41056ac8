/*
 * Runnable that stops MyGift2Fragment's swipe refresh spinner and resets its list footer.
 */
package cn.garnera.tool.market.ui.fragment;

final class MyGift2FinishRefreshRunnable implements Runnable {
	final MyGift2Fragment fragment;

	MyGift2FinishRefreshRunnable(MyGift2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.mRefreshLayout.setRefreshing(false);
		fragment.footer.reset();
	}
}
