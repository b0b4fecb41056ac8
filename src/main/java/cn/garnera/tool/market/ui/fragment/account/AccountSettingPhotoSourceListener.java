/*
 * Maps the chosen photo-source item to an action on the settings fragment. Index 0 starts the
 * camera, index 1 starts the photo picker, and any other index does nothing.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.tool.market.ui.widget.dialog.ItemSelectListener;

final class AccountSettingPhotoSourceListener implements ItemSelectListener {

    final AccountSettingFragment fragment;

    AccountSettingPhotoSourceListener(AccountSettingFragment accountsettingfragment) {
        super();
        fragment = accountsettingfragment;
    }

    @Override
    public final void onItemSelected(int i) {
        if (i == 0)
            fragment.startCamera();
        else if (i == 1)
            fragment.startPickPhoto();
    }
}
