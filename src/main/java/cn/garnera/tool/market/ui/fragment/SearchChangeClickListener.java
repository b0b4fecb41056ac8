/*
 * Debounced click listener that sends each accepted click to SearchFragment.onClickChange, with
 * ButterKnife's base class discarding rapid repeat clicks.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchChangeClickListener extends DebouncingOnClickListener {
	final SearchFragment$$ViewBinder binder;
	final SearchFragment fragment;

	SearchChangeClickListener(SearchFragment$$ViewBinder binder, SearchFragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public final void doClick(View view) {
		fragment.onClickChange();
	}
}
