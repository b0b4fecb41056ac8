/*
 * Logs a click event through MobclickAgent and then opens the detail page for the app behind one
 * large image cell; the entry is fixed when the cell is bound.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.view.View;

import cn.garnera.tool.market.entity.market.home.HomeType3Entity;
import cn.garnera.tool.market.utils.Navigator;

import com.umeng.analytics.MobclickAgent;

/**
 * 大图：点击监听
 */
final class Type3ItemClickListener implements View.OnClickListener {

    final Type3AdapterDelegate owner;
    final HomeType3Entity.One item;

    Type3ItemClickListener(Type3AdapterDelegate owner, HomeType3Entity.One item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(owner.context, "rich_4app_big_image_click");
        // Navigates by the entry's id rather than by the cell's position.
        Navigator.openAppDetail(owner.context, item.id);
    }
}
