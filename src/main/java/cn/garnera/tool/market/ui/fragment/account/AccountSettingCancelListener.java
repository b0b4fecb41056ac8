/*
 * Dialog button handler that closes the settings fragment's whole host activity when pressed, not
 * just the dialog. Nothing on the fragment is saved or changed first.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.tool.market.ui.widget.dialog.BaseDialog;
import cn.garnera.tool.market.ui.widget.dialog.ButtonClickListener;

final class AccountSettingCancelListener implements ButtonClickListener {

    final AccountSettingFragment fragment;

    AccountSettingCancelListener(AccountSettingFragment accountsettingfragment) {
        super();
        fragment = accountsettingfragment;
    }

    @Override
    public final void onClick(BaseDialog basedialog) {
        fragment.hostActivity.finish();
    }
}
