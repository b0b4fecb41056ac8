/*
 * Runs once, before the next draw after it is registered. It records the full line count as
 * expandedLines, limits the view to expandedLines or collapsedLines depending on expanded, and
 * then unregisters itself. Returning true lets that frame draw.
 */
package cn.garnera.tool.market.ui.widget;

import android.view.ViewTreeObserver;

final class MaxLinesPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    MaxLinesPreDrawListener(ExpandableTextView expandableTextView) {
        this.view = expandableTextView;
    }

    @Override
    public final boolean onPreDraw() {
        view.expandedLines = view.getLineCount();
        view.setMaxLines(view.expanded ? view.expandedLines : view.collapsedLines);
        view.getViewTreeObserver().removeOnPreDrawListener(MaxLinesPreDrawListener.this);
        return true;
    }

    final ExpandableTextView view;
}
