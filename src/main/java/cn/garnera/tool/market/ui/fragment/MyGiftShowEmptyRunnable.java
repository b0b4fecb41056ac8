/*
 * Runnable that switches MyGiftFragment's view flipper to child index 3 when it runs.
 */
package cn.garnera.tool.market.ui.fragment;

final class MyGiftShowEmptyRunnable implements Runnable {
	final MyGiftFragment fragment;

	MyGiftShowEmptyRunnable(MyGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.mViewFlipper.setDisplayedChild(3);
	}
}
