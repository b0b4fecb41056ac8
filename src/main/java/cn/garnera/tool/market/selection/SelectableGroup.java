/*
 * Group contract covering per-item selection, select-all, an all-selected test and expand state.
 */
package cn.garnera.tool.market.selection;

public interface SelectableGroup {
    void selectItem(Selectable item, boolean check);

    void selectAll(boolean check);

    boolean isAllSelected();

    void setExpanded(boolean expand);

    boolean isExpanded();
}
