/*
 * Click listener that makes a BaseListFragment load its data again, passing false as the refresh
 * argument.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

final class BaseRetryClickListener implements View.OnClickListener {
	final BaseListFragment fragment;

	BaseRetryClickListener(BaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.loadData(false);
	}
}
