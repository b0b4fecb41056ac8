/*
 * Single-choice list dialog built on BaseDialog. setItems turns each string into a tappable row
 * inside a vertical container appended to the panel, shows a check icon on the row at
 * checkedIndex, and stores the listener. Each row's view id is its index in the array. Every row
 * gets its own TabClickListener built with this dialog.
 */
package cn.garnera.tool.market.ui.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;

public final class ItemListDialog extends BaseDialog {

    public ItemListDialog(Context context) {
        super(context);
        // -1 matches no row index, so no row is checked until setItems supplies an index.
        this.checkedIndex = -1;
    }

    public final void setItems(String[] items, int checkedIndex,
                               ItemSelectListener listener) {
        this.checkIcon = AppUtils.getDrawable2(R.drawable.ic_check);
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its intrinsic size here. Without this the icon would have empty bounds.
        this.checkIcon.setBounds(0, 0, this.checkIcon.getIntrinsicWidth(), this.checkIcon.getIntrinsicHeight());
        this.checkedIndex = checkedIndex;
        this.itemContainer = new LinearLayout(this.context);
        this.itemContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linearLayout = (LinearLayout) this.contentView;
        // One params object is shared by every row: full width and 48 dp tall.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, AppUtils.dipToPx(48));
        int dimensionOffset = AppUtils.getDimensionOffset(R.dimen.page_horizontal_margin);
        for (int i = 0; i < items.length; i++) {
            TextView textView = new TextView(this.context);
            textView.setOnClickListener(new TabClickListener(this, (byte) 0));
            textView.setTextSize(1, 16.0F);
            textView.setTextColor(AppUtils.getColor2(R.color.normal_text_color));
            textView.setLayoutParams(layoutParams);
            textView.setGravity(16);
            textView.setBackgroundResource(R.drawable.list_item_selector);
            textView.setPadding(dimensionOffset, 0, dimensionOffset, 0);
            textView.setText(items[i]);
            // The id is the row's index in items; for example, the third string gets id 2.
            textView.setId(i);
            // A checkedIndex outside 0 to items.length - 1, such as -1, checks no row.
            if (i == checkedIndex)
                textView.setCompoundDrawables(null, null, this.checkIcon, null);
            this.itemContainer.addView(textView);
        }
        // Each call appends a new container, so calling setItems twice shows both lists, one after
        // the other.
        linearLayout.addView(this.itemContainer);
        this.itemListener = listener;
    }

    public final void setItemsRes(int itemsRes, int checkedIndex,
                                  ItemSelectListener listener) {
        setItems(AppUtils.getStringArray2(itemsRes), checkedIndex, listener);
    }

    public final void setItems(int itemsRes, int checkedIndex,
                               ItemSelectListener listener) {
        setItemsRes(itemsRes, checkedIndex, listener);
    }

    /**
     * The rows are already built by setItems.
     */
    public final void build() {
    }

    /**
     * Returns checkedIndex: -1 before setItems is called, otherwise the last value stored in the
     * field.
     */
    public final int getCheckedIndex() {
        return this.checkedIndex;
    }

    public final int getSelectedIndex() {
        return getCheckedIndex();
    }


    int checkedIndex;
    Drawable checkIcon;
    LinearLayout itemContainer;
    ItemSelectListener itemListener;
}
