/*
 * Debounced click listener that sends each accepted click to MyGiftFragment.onClickReload; the
 * base class discards rapid repeat clicks.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyGiftReloadClickListener extends DebouncingOnClickListener {
	final MyGiftFragment$$ViewBinder binder;
	final MyGiftFragment fragment;

	MyGiftReloadClickListener(MyGiftFragment$$ViewBinder binder, MyGiftFragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public final void doClick(View view) {
		fragment.onClickReload();
	}
}
