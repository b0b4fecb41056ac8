/*
 * Adds nothing to SimpleGridView; it only gives the same wrapping grid a second class name that
 * layouts can refer to.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same wrapping grid as SimpleGridView, under the name the game folder's layout uses.
 */
public class SimpleGridView2 extends SimpleGridView {
    public SimpleGridView2(Context context) {
        super(context);
    }

    public SimpleGridView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
