/*
 * Debounced click listener that forwards each accepted click to MyGift2Fragment.onClickTitle.
 * Repeat clicks are filtered by ButterKnife's base class.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyGift2TitleClickListener extends DebouncingOnClickListener {
	final MyGift2Fragment$$ViewBinder binder;
	final MyGift2Fragment fragment;

	MyGift2TitleClickListener(MyGift2Fragment$$ViewBinder binder, MyGift2Fragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public final void doClick(View view) {
		fragment.onClickTitle();
	}
}
