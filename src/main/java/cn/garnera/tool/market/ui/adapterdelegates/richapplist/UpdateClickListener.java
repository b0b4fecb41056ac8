/*
 * Opens the update confirmation dialog for a card. Confirming hands this listener to
 * ConfirmDownloadCallback, which reads its entity, bind-time position and owner delegate to remove
 * the card and start the downloads.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.view.View;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.ui.widget.dialog.MessageDialog;

final class UpdateClickListener implements View.OnClickListener {
    final HomeItemEntity entity;
    final int position;
    final AppUpdateDelegate owner;

    UpdateClickListener(AppUpdateDelegate owner, HomeItemEntity item, int position) {
        this.owner = owner;
        this.entity = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MessageDialog dialog = new MessageDialog(owner.context);
        dialog.setTitle(R.string.check_update_dialog_title);
        dialog.setMessageRes(R.string.check_update_dialog_msg);
        dialog.setNegativeText();
        dialog.addPositiveButton(new ConfirmDownloadCallback(this));
        dialog.show();
    }
}
