/*
 * Runnable that ends the refresh animation on MyGiftFragment's mRefreshLayout and returns its
 * footer to the reset state.
 */
package cn.garnera.tool.market.ui.fragment;

final class MyGiftFinishRefreshRunnable implements Runnable {
	final MyGiftFragment fragment;

	MyGiftFinishRefreshRunnable(MyGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.mRefreshLayout.setRefreshing(false);
		fragment.footer.reset();
	}
}
