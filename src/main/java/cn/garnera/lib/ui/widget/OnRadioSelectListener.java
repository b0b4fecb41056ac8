/*
 * Called by RadioLayout with the chosen index before the selection changes; the result is ignored.
 */
package cn.garnera.lib.ui.widget;

public interface OnRadioSelectListener {

    public abstract boolean onSelect(int index);

}
