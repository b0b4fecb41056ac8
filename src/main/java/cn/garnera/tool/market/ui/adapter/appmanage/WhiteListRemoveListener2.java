/*
 * Handles a tap on one white list row's delete button: calls PreferenceStore.remove2 with the key
 * and the record's path, removes the record from the adapter's items, refreshes the list, posts a
 * backward FavoriteEvent and notifies the adapter's callback.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.view.View;

import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.event.Direction;
import cn.garnera.tool.market.event.FavoriteEvent;
import cn.garnera.tool.market.selection.SelectionRecord;

import de.greenrobot.event.EventBus;

final class WhiteListRemoveListener2 implements View.OnClickListener {

    final WhiteListAdapter adapter;
    final SelectionRecord entity;

    WhiteListRemoveListener2(WhiteListAdapter adapter, SelectionRecord entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        PreferenceStore.remove2("app_kill_white_list", entity.path);
        // ArrayList.remove(Object) drops only the first element equal to entity; the list changes
        // before notifyDataSetChanged, so the refresh sees the new count.
        adapter.items.remove(entity);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new FavoriteEvent(Direction.BACKWARD, entity));
        adapter.callback.onDataChanged();
    }
}
