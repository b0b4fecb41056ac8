/*
 * Debounced click listener that also forwards clicks to MyGiftFragment.onClickReload, with
 * ButterKnife's base class filtering out rapid repeats.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyGiftRetryClickListener extends DebouncingOnClickListener {
	final MyGiftFragment$$ViewBinder binder;
	final MyGiftFragment fragment;

	MyGiftRetryClickListener(MyGiftFragment$$ViewBinder binder, MyGiftFragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public final void doClick(View view) {
		fragment.onClickReload();
	}
}
