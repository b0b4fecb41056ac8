/*
 * Mirrors a checkbox into FavoritesManager's pending set: checking adds the AppResEntity stored in
 * the button's tag, unchecking removes it.
 */
package cn.garnera.tool.market.ui.adapter;

import android.widget.CompoundButton;

import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.favorites.FavoritesManager;

final class AppResCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AppListAdapter adapter;

    AppResCheckListener(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The entity travels in the button's tag; instanceof is false for null, so a missing or
        // foreign tag changes nothing.
        Object tag = buttonView.getTag();

        if (tag != null && tag instanceof AppResEntity) {
            // 绑定对象
            if (isChecked) {
                FavoritesManager.getInstance().addPending((AppResEntity) tag);
            } else {
                FavoritesManager.getInstance().removePending((AppResEntity) tag);
            }
        }
    }
}
