/*
 * Handles a tap on the title of a type-6 home entry by opening the rich app list for its type6
 * title and url, tagged with the topic prefix and the type6 id. Unlike the type-4 and type-5
 * listeners, it records no analytics event.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.view.View;

import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.utils.Navigator;

/**
 * 第六类运营位的标题点击监听
 */
final class Type6ClickListener implements View.OnClickListener {
    final Type6AdapterDelegate delegate;
    final HomeItemEntity entity;

    Type6ClickListener(Type6AdapterDelegate delegate, HomeItemEntity entity) {
        this.delegate = delegate;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        Navigator.openAppRichList(
                delegate.context,
                entity.type6.title,
                entity.type6.url,
                "androidm_home_topic_" + entity.type6.id);
    }
}
