/*
 * Runnable that switches MyGift2Fragment's view flipper to child index 3 when it runs.
 */
package cn.garnera.tool.market.ui.fragment;

final class MyGift2ShowEmptyRunnable implements Runnable {
	final MyGift2Fragment fragment;

	MyGift2ShowEmptyRunnable(MyGift2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.mViewFlipper.setDisplayedChild(3);
	}
}
