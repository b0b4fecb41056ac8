/*
 * Debounced click listener that forwards each accepted click to MyGift2Fragment.onClickReload,
 * with ButterKnife's base class filtering out rapid repeat clicks.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyGift2RetryClickListener extends DebouncingOnClickListener {
	final MyGift2Fragment$$ViewBinder binder;
	final MyGift2Fragment fragment;

	MyGift2RetryClickListener(MyGift2Fragment$$ViewBinder binder, MyGift2Fragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public final void doClick(View view) {
		fragment.onClickReload();
	}
}
