package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import de.greenrobot.event.EventBus;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.entity.market.HomeItemEntity;

/**
 * Dismissal handler for the pop item: marks the item's action as seen and posts the entity on the
 * event bus.
 */
final class HomePopDownloadListener implements View.OnClickListener {
    final HomePopAdapterDelegate owner;
    final HomeItemEntity entity;

    HomePopDownloadListener(HomePopAdapterDelegate owner, HomeItemEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences spre = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance());
        // The action string is the preference key; commit() writes synchronously on the UI thread.
        // A null action would be stored under a null key.
        spre.edit().putBoolean(entity.type10.action, true).commit();
        EventBus.getDefault().post(entity.type10);
    }
}
