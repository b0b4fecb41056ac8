/*
 * Opens the detail page of a related app through Navigator when clicked, using that entity's id
 * and the detail fragment's host activity.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.utils.Navigator;

final class ResEntityClickListener implements View.OnClickListener {
    final AppDetailFragment fragment;
    final AppResEntity entity;

    ResEntityClickListener(AppDetailFragment fragment, AppResEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Navigator.openAppDetail(fragment.hostActivity, entity.id);
    }
}
