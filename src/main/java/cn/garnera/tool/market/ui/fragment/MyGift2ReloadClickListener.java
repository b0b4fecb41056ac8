/*
 * Debounced click listener holding the view binder and the fragment. Each accepted click calls
 * MyGift2Fragment.onClickReload, while the base class discards rapid repeats.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyGift2ReloadClickListener extends DebouncingOnClickListener {
	final MyGift2Fragment$$ViewBinder binder;
	final MyGift2Fragment fragment;

	MyGift2ReloadClickListener(MyGift2Fragment$$ViewBinder binder, MyGift2Fragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public final void doClick(View view) {
		fragment.onClickReload();
	}
}
