/*
 * Debounced click listener that forwards clicks to MyGiftFragment.onClickRefreshClose.
 * ButterKnife's base class filters out rapid repeats, and the binder and fragment are kept as
 * fields.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyGiftCloseRefreshListener extends DebouncingOnClickListener {
	final MyGiftFragment$$ViewBinder binder;
	final MyGiftFragment fragment;

	MyGiftCloseRefreshListener(MyGiftFragment$$ViewBinder binder, MyGiftFragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public final void doClick(View view) {
		fragment.onClickRefreshClose();
	}
}
