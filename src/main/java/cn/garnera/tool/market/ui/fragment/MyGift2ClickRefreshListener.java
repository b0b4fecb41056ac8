/*
 * Click listener that calls MyGift2Fragment.loadGifts with refresh set to false.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

final class MyGift2ClickRefreshListener implements View.OnClickListener {
	final MyGift2Fragment fragment;

	MyGift2ClickRefreshListener(MyGift2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.loadGifts(false);
	}
}
