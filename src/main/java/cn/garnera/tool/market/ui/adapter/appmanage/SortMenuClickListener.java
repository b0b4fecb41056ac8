/*
 * Opens the sort popup from the header's sort button. The popup's choice goes to
 * SortChangeListener, and its dismissal goes to SortMenuDismissListener, which turns the arrow
 * back.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.widget.ImageView;
import android.view.View;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.widget.SortPopupWindow;

final class SortMenuClickListener implements View.OnClickListener {
    final AppListAdapter2 adapter;
    final ImageView arrow;

    SortMenuClickListener(AppListAdapter2 appListAdapter2, ImageView imageView) {
        this.adapter = appListAdapter2;
        this.arrow = imageView;
    }

    @Override
    public final void onClick(View view) {
        // The arrow turns to 180 degrees over 300 ms while the popup opens.
        this.arrow.animate().rotationBy(0.0f).rotation(180.0f).setDuration(300)
                .start();
        SortPopupWindow popup = new SortPopupWindow(this.adapter.context);
        popup.setOnCheckedChangeListener(new SortChangeListener(this, popup));
        popup.setOnDismissListener(new SortMenuDismissListener(this));
        // The popup is shown below the button, shifted 16dp right and 16dp up.
        popup.showAsDropDown(view, AppUtils.getDimensionPixelSize(R.dimen.dp_16), -AppUtils.getDimensionPixelSize(R.dimen.dp_16));
    }
}
