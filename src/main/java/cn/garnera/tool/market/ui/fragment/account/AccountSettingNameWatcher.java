/*
 * Watches the settings name field and, after every edit, asks the fragment to re-evaluate its
 * finish button. The before-change and on-change callbacks do nothing.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.text.Editable;
import android.text.TextWatcher;

final class AccountSettingNameWatcher
    implements TextWatcher {

    final AccountSettingFragment fragment;

    private AccountSettingNameWatcher(AccountSettingFragment accountsettingfragment) {
        fragment = accountsettingfragment;
    }

    // Package-visible entry point to the private constructor; the byte is not used.
    AccountSettingNameWatcher(AccountSettingFragment accountsettingfragment, byte marker) {
        this(accountsettingfragment);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // This runs after the Editable has been updated, so refreshFinishButton sees the new text.
        fragment.refreshFinishButton();
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
