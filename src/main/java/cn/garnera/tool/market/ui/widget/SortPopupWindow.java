/*
 * Builds one radio button per label from the label array, so the number of sort modes follows that
 * array's length. Each button's index is used as its view id. The popup wraps its content, takes
 * focus and closes on an outside touch; callers learn the chosen mode through the group's
 * checked-change listener.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;

/**
 * Drop-down list of the app list's sort modes. The radio button ids are the sort modes themselves
 * (0 by recency, 1 by size, 2 by state), so the checked-change listener gets the mode as the id.
 */
public class SortPopupWindow extends PopupWindow {
    private final RadioGroup radioGroup;

    public SortPopupWindow(Context context) {
        super(context);
        radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(LinearLayout.VERTICAL);
        radioGroup.setBackgroundResource(R.drawable.bg_sort_popup);
        int padding = AppUtils.dipToPx(12);
        String[] labels = AppUtils.getStringArray(R.array.arr_sort_labels);
        for (int mode = 0; mode < labels.length; mode++) {
            RadioButton button = new RadioButton(context);
            button.setId(mode);
            button.setText(labels[mode]);
            button.setTextColor(AppUtils.getColor2(R.color.normal_text_color));
            // Padding on the right is double that on the other sides, giving the label room away
            // from the popup's edge.
            button.setPadding(padding, padding, padding * 2, padding);
            radioGroup.addView(button, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(radioGroup);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the popup take the back key, and outside touches close it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is needed for outside touches to dismiss a PopupWindow on older
        // platform versions; fully transparent, it leaves the radio group's own background to be
        // seen.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public final void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        // RadioGroup also fires this when a button is checked from code, not only on a tap.
        radioGroup.setOnCheckedChangeListener(listener);
    }
}
