/*
 * Dialog button handler that writes the date chosen in a DatePicker into the settings fragment's
 * birthday text, formatted as year-month-day, and then refreshes the finish button.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.widget.DatePicker;

import cn.garnera.tool.market.ui.widget.dialog.BaseDialog;
import cn.garnera.tool.market.ui.widget.dialog.ButtonClickListener;

final class AccountSettingBirthdayPickListener implements ButtonClickListener {

    final AccountSettingFragment fragment;
    final DatePicker datePicker;

    AccountSettingBirthdayPickListener(AccountSettingFragment accountsettingfragment, DatePicker datepicker) {
        fragment = accountsettingfragment;
        datePicker = datepicker;
    }

    @Override
    public final void onClick(BaseDialog basedialog) {
        int i = datePicker.getYear();
        // DatePicker months count from zero, hence the +1. For example, year 1990, month 0, day 7
        // becomes "1990-1-7", with no zero padding.
        int j = 1 + datePicker.getMonth();
        int k = datePicker.getDayOfMonth();
        fragment.mTvBirthday.setText(new StringBuilder().append(i).append("-").append(j).append("-").append(k).toString());
        fragment.refreshFinishButton();
    }
}
