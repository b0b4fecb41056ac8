/*
 * Callback with two hooks, one taking a selectable entry and one a long total size.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import cn.garnera.tool.market.selection.Selectable;

public interface AppActionListener {
    void updateItem(Selectable section);

    void removeItem(long totalSize);
}
