/*
 * Rotates the header's sort arrow back to 0 degrees over 300 ms when the sort popup closes,
 * undoing the turn made on open.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.widget.PopupWindow;

final class SortMenuDismissListener implements PopupWindow.OnDismissListener {
    final SortMenuClickListener parent;

    SortMenuDismissListener(SortMenuClickListener sortMenuClickListener) {
        this.parent = sortMenuClickListener;
    }

    @Override
    public final void onDismiss() {
        this.parent.arrow.animate().rotation(0.0f).setDuration(300).start();
    }
}
