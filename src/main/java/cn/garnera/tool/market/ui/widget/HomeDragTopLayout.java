/*
 * Changes only the drag rules. The parent's constructor asks createDragCallback for the callback,
 * and this class returns a HomeDragCallback instead of a DragCallback.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;

/**
 * The home page's drag layout: a DragTopLayout driven by the home drag rules.
 */
public class HomeDragTopLayout extends DragTopLayout {
    public HomeDragTopLayout(Context context) {
        this(context, null);
    }

    public HomeDragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    ViewDragHelper.Callback createDragCallback() {
        return new HomeDragCallback(this);
    }
}
