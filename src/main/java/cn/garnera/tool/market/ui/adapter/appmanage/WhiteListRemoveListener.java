/*
 * On click, stores true under the app's path in the app_kill_white_list preferences and removes
 * the record from the adapter's files. It then redraws, posts a forward FavoriteEvent carrying the
 * record on the default EventBus, and finally calls the adapter's callback.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.view.View;

import de.greenrobot.event.EventBus;

import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.event.Direction;
import cn.garnera.tool.market.event.FavoriteEvent;
import cn.garnera.tool.market.selection.SelectionRecord;

/**
 * class WhiteListRemoveListener: 删除
 */
final class WhiteListRemoveListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final SelectionRecord app;

    WhiteListRemoveListener(AppListAdapter appListAdapter, SelectionRecord selectionRecord) {
        this.adapter = appListAdapter;
        this.app = selectionRecord;
    }

    @Override
    public final void onClick(View view) {
        // The path is the preference key, so records with the same path share one flag.
        PreferenceStore.putBoolean("app_kill_white_list", this.app.path,
                true);
        this.adapter.files.remove(this.app);
        this.adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new FavoriteEvent(Direction.FORWARD, this.app));
        this.adapter.callback.onDataChanged();
    }
}
