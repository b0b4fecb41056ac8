/*
 * Debounced click listener that calls MyGiftFragment.onClickLogin for each accepted click.
 * ButterKnife's base class drops rapid repeats, and the binder and fragment are held as fields.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyGiftLoginClickListener extends DebouncingOnClickListener {
	final MyGiftFragment$$ViewBinder binder;
	final MyGiftFragment fragment;

	MyGiftLoginClickListener(MyGiftFragment$$ViewBinder binder, MyGiftFragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public final void doClick(View view) {
		fragment.onClickLogin();
	}
}
