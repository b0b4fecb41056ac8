/*
 * A LinearLayout whose direct children act as radio buttons. After inflation each child gets a
 * click listener that carries its index. setSelectedIndex marks the new child selected and clears
 * the previous one.
 */
package cn.garnera.lib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 模仿RadioButton的单选布局
 */
public class RadioLayout extends LinearLayout {

    /**
     * -1 until the first selection; after that, the index of the child currently marked selected.
     */
    private int selectedIndex = -1;
    private OnRadioSelectListener listener;

    public RadioLayout(Context context) {
        this(context, null);
    }

    public RadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getSelectedIndex() {
        return selectedIndex;
    }

    private static void noOp() {}

    /**
     * 设置选择的项
     *
     * @param index
     */
    public final void setSelectedIndex(int index) {
        if (listener != null) {
            // The listener is told on every call, even when index is already selected, and cannot
            // cancel the change.
            listener.onSelect(index);
        }
        if (selectedIndex != index) {
            // index must be a valid child position, or getChildAt yields null.
            getChildAt(index).setSelected(true);

            if (selectedIndex != -1) {
                getChildAt(selectedIndex).setSelected(false);
            }

            selectedIndex = index;
        }
    }

    public final void setOnSelectListener(OnRadioSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new RadioClickListener(this, i));
        }
    }

}
