/*
 * Copies the option picked in a list dialog into the settings fragment's gender text, then
 * refreshes the finish button.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.ui.widget.dialog.BaseDialog;
import cn.garnera.tool.market.ui.widget.dialog.ButtonClickListener;
import cn.garnera.tool.market.ui.widget.dialog.ItemListDialog;

final class AccountSettingGenderPickListener implements ButtonClickListener {

    final AccountSettingFragment fragment;

    AccountSettingGenderPickListener(AccountSettingFragment accountsettingfragment) {
        super();
        fragment = accountsettingfragment;
    }

    @Override
    public final void onClick(BaseDialog basedialog) {
        // Works only with an ItemListDialog. The selected index is used directly into the string
        // array, so it must lie within that array's bounds.
        int i = ((ItemListDialog) basedialog).getSelectedIndex();
        fragment.mTvGender.setText(AppUtils.getStringArray(0x7f0d0004)[i]);
        fragment.refreshFinishButton();
    }
}
