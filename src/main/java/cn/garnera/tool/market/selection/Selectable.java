/*
 * An item a group can check; getSize feeds the group's selected size.
 */
package cn.garnera.tool.market.selection;

public interface Selectable {
    void setChecked(boolean chk);

    boolean isChecked();

    long getSize();
}
