/*
 * Debounced click listener, built with the fragment's view binder, that forwards each accepted
 * click to MyGift2Fragment.onClickGoToGift. ButterKnife's base class drops rapid repeat clicks
 * before doClick runs.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyGift2GiftButtonClickListener extends DebouncingOnClickListener {
	final MyGift2Fragment$$ViewBinder binder;
	final MyGift2Fragment fragment;

	MyGift2GiftButtonClickListener(MyGift2Fragment$$ViewBinder binder, MyGift2Fragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public final void doClick(View view) {
		fragment.onClickGoToGift();
	}
}
