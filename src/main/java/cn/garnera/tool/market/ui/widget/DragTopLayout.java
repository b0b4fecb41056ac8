/*
 * Drag layout built on ViewDragHelper. Touches go to the helper, which moves the content through
 * the callback from createDragCallback, and computeScroll keeps a settle animation running frame
 * by frame. onLayout places the content at contentTop, so a layout pass keeps the drag position.
 * callback and calculateScrollPercent turn a content top into a panel state and a 0-to-1 fraction.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Two children: a top view and, over it, a content view that is dragged up to cover the top view
 * (collapsed) or down to show it (expanded).
 */
public class DragTopLayout extends FrameLayout {
    ViewDragHelper dragHelper;
    View topView;
    View dragContentView;
    int topViewHeight;
    int dragRange;
    /**
     * Y of the content's top edge, kept between layouts. Only a change in the top view's height
     * while expanded resets it.
     */
    int contentTop;
    int collapseOffset;
    boolean overDrag = true;
    boolean captureTop = true;
    PanelState panelState = PanelState.EXPANDED;
    float scrollPercent = 1;

    public DragTopLayout(Context context) {
        this(context, null);
    }

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called from the constructor, so a subclass override of createDragCallback runs before
        // the subclass's own constructor body.
        dragHelper = ViewDragHelper.create(this, 1.0f, createDragCallback());
    }

    ViewDragHelper.Callback createDragCallback() {
        return new DragCallback(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken by index, so the top view must come first in the layout file.
        topView = getChildAt(0);
        dragContentView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (topView == null || dragContentView == null) {
            return;
        }
        int height = topView.getHeight();
        if (height != topViewHeight) {
            // The content starts just below the top view, i.e. expanded.
            if (panelState == PanelState.EXPANDED) {
                contentTop = height + getPaddingTop();
            }
            topViewHeight = height;
        }
        dragRange = getHeight();
        dragContentView.layout(getPaddingLeft(), contentTop, right - left - getPaddingRight(),
                contentTop + dragContentView.getMeasuredHeight());
    }

    /**
     * Records whether the content now sits at the collapsed or the expanded end, or in between.
     */
    void callback(int top) {
        // For example, with no padding, collapseOffset 50 and a 300 px top view, top 40 is
        // collapsed, 300 is expanded and 120 is sliding.
        if (top <= getPaddingTop() + collapseOffset) {
            panelState = PanelState.COLLAPSED;
        } else if (top >= topViewHeight + getPaddingTop()) {
            panelState = PanelState.EXPANDED;
        } else {
            panelState = PanelState.SLIDING;
        }
    }

    /**
     * How far the top view is shown: 0 collapsed, 1 expanded.
     */
    void calculateScrollPercent() {
        int range = topViewHeight - collapseOffset;
        // For example, with topViewHeight 300, collapseOffset 50, no padding and contentTop 175,
        // the result is (175 - 50) / 250 = 0.5. A range of 0 or less counts as fully shown.
        scrollPercent = range <= 0 ? 1 : (float) (contentTop - getPaddingTop() - collapseOffset) / range;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always true, so the rest of the gesture keeps coming here once the helper has taken it.
        return true;
    }
}
