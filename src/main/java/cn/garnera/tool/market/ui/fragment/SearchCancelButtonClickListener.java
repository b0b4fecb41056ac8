/*
 * Debounced click listener that forwards each accepted click to SearchFragment.onClickCancel.
 * ButterKnife's base class drops rapid repeats, and the binder and fragment are kept as fields.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchCancelButtonClickListener extends DebouncingOnClickListener {
	final SearchFragment$$ViewBinder binder;
	final SearchFragment fragment;

	SearchCancelButtonClickListener(SearchFragment$$ViewBinder binder, SearchFragment fragment) {
		super();
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public final void doClick(View view) {
		fragment.onClickCancel();
	}
}
