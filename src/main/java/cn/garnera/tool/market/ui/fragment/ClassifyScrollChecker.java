/*
 * Reports whether the classify content can scroll up. It returns true when either list's vertical
 * scroll offset is above 0, so games at 0 and softs at 40 gives true.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.ui.widget.ScrollChecker;

final class ClassifyScrollChecker implements ScrollChecker {
    final ClassifyCenterFragment fragment;

    ClassifyScrollChecker(ClassifyCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean canScrollUp() {
        return fragment.mGamesListView.computeVerticalScrollOffset() > 0 || fragment.mSoftsListView.computeVerticalScrollOffset() > 0;
    }
}
