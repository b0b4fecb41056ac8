/*
 * Debounced click listener that calls MyGiftFragment.onClickSetNet for each accepted click,
 * holding the view binder and the fragment as fields.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyGiftSetNetClickListener extends DebouncingOnClickListener {
	final MyGiftFragment$$ViewBinder binder;
	final MyGiftFragment fragment;

	MyGiftSetNetClickListener(MyGiftFragment$$ViewBinder binder, MyGiftFragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public final void doClick(View view) {
		fragment.onClickSetNet();
	}
}
