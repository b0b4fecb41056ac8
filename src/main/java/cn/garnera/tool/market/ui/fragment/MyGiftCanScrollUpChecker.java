/*
 * Reports that MyGiftFragment's list can scroll up whenever its vertical scroll offset is above
 * zero, that is, whenever the list is not at its top.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.ui.widget.ScrollChecker;

final class MyGiftCanScrollUpChecker implements ScrollChecker {
	final MyGiftFragment fragment;

	MyGiftCanScrollUpChecker(MyGiftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean canScrollUp() {
		return fragment.mRecyclerView.computeVerticalScrollOffset() > 0;
	}
}
