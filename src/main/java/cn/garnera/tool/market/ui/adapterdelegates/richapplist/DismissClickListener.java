/*
 * Handles a tap on the update card body. It records the update check time and opens the app update
 * screen. It then removes the card from the adapter's list and notifies the wrapper at the
 * bind-time position.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.view.View;

import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.utils.Navigator;

final class DismissClickListener implements View.OnClickListener {
    final HomeItemEntity item;
    final int position;
    final AppUpdateDelegate owner;

    DismissClickListener(AppUpdateDelegate owner, HomeItemEntity item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PreferenceStore.putLong("config", "home_check_update_time", System.currentTimeMillis());
        Navigator.openAppUpdate(owner.context);
        owner.adapter.getItems().remove(item);
        owner.adapter.getWrapper().notifyItemRemoved(position);
    }
}
