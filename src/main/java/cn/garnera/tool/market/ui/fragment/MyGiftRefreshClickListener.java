/*
 * Plain click listener, without debouncing, that calls MyGiftFragment.loadGifts with refresh set
 * to false.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

final class MyGiftRefreshClickListener implements View.OnClickListener {
	final MyGiftFragment fragment;

	MyGiftRefreshClickListener(MyGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.loadGifts(false);
	}
}
