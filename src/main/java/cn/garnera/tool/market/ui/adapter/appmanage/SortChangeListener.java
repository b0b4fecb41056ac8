/*
 * Applies the option picked in the sort popup to the adapter, then closes the popup.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.widget.RadioGroup;

import cn.garnera.tool.market.ui.widget.SortPopupWindow;

final class SortChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SortMenuClickListener parent;
    final SortPopupWindow menu;

    SortChangeListener(SortMenuClickListener sortMenuClickListener, SortPopupWindow popup) {
        this.parent = sortMenuClickListener;
        this.menu = popup;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The checked id is used as the sort mode itself, so only ids 0, 1 and 2 re-sort; passing
        // true makes the list redraw.
        this.parent.adapter.setSortMode(i, true);
        this.menu.dismiss();
    }
}
