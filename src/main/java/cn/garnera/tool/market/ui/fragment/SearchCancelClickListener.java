/*
 * Debounced click listener that calls SearchFragment.onClickSearchCancel for each accepted click.
 * It holds the view binder and the fragment, and rapid repeat clicks are filtered out.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchCancelClickListener extends DebouncingOnClickListener {
	final SearchFragment$$ViewBinder binder;
	final SearchFragment fragment;

	SearchCancelClickListener(SearchFragment$$ViewBinder binder, SearchFragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public final void doClick(View view) {
		fragment.onClickSearchCancel();
	}
}
