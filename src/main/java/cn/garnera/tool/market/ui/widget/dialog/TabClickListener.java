/*
 * Handles a tap on one row of an ItemListDialog. Each row's view id doubles as its child index in
 * itemContainer. The listener moves the check icon to the tapped row, then installs a
 * DismissListener carrying that index. When an item listener is set, it dismisses the dialog with
 * animation, so the listener learns the choice after dismissal.
 */
package cn.garnera.tool.market.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

final class TabClickListener implements View.OnClickListener {
    final ItemListDialog dialog;

    private TabClickListener(ItemListDialog dialog) {
        this.dialog = dialog;
    }

    TabClickListener(ItemListDialog dialog, byte unused) {
        this(dialog);
    }

    public final void onClick(View view) {
        // The icon moves only when some row is already checked and a different row was tapped. For
        // example, with row 2 checked, tapping id 4 clears row 2's drawables, marks row 4 and
        // stores 4. With checkedIndex below 0, no mark is set.
        if(this.dialog.checkedIndex >= 0 && view.getId() != this.dialog.checkedIndex) {
            TextView previous = (TextView)this.dialog.itemContainer.getChildAt(this.dialog.checkedIndex);
            if(previous != null)
                previous.setCompoundDrawables(null, null, null, null);
            ((TextView)this.dialog.itemContainer.getChildAt(view.getId())).setCompoundDrawables(null, null, this.dialog.checkIcon, null);
            this.dialog.checkedIndex = view.getId();
        }
        final int pos = view.getId();
        this.dialog.setOnDismissListener(new DismissListener(this, pos));
        if(this.dialog.itemListener != null)
            this.dialog.animateDismiss();
    }

}
