/*
 * A pull-to-refresh layout that can hand the "can the child still scroll up" decision to an
 * outside ScrollChecker, and that swallows exceptions from touch handling.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义下拉刷新布局
 */
public class CustomRefreshLayout extends SwipeRefreshLayout {

    private ScrollChecker scrollChecker;

    public final void setScrollChecker(ScrollChecker checker) {
        scrollChecker = checker;
    }

    public CustomRefreshLayout(Context context) {
        super(context);
    }

    public CustomRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public boolean canChildScrollUp() {
    	// With a checker set, it alone decides whether a pull starts a refresh; with none, the
    	// SwipeRefreshLayout default applies.
    	return scrollChecker != null ? scrollChecker.canScrollUp() : super.canChildScrollUp();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        // An exception from the base handling is dropped and the event is reported as consumed.
        try {
            return super.onTouchEvent(ev);
        } catch (final Exception ignore) {}
        return true;
    }
}
