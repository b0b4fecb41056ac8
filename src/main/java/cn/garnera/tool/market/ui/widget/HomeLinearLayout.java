/*
 * Once the first child has been laid out, the drag helper feeds touches to HomeLinearDragCallback.
 * Before that, touches are left to LinearLayout.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is resized by dragging, between no height and the height it
 * first had.
 */
public class HomeLinearLayout extends LinearLayout {
    ViewDragHelper dragHelper;
    View resizeView;
    /**
     * Heights of the first child in pixels; minHeight is never set here, so it stays 0.
     */
    int currentHeight;
    int minHeight;
    int maxHeight;

    public HomeLinearLayout(Context context) {
        this(context, null);
    }

    public HomeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        dragHelper = ViewDragHelper.create(this, 1.0f, new HomeLinearDragCallback(this));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs once, on the first layout that has a child. That child's laid-out height becomes
        // the maximum, and its layout params are pinned to that pixel value, replacing any
        // wrap_content or match_parent setting.
        if (resizeView == null && getChildCount() > 0) {
            resizeView = getChildAt(0);
            maxHeight = resizeView.getHeight();
            currentHeight = maxHeight;
            resizeView.getLayoutParams().height = maxHeight;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return resizeView != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (resizeView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Claims the whole gesture once the helper has it.
        return true;
    }
}
