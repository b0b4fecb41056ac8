/*
 * Handles a tap on the title of a type-4 home entry: it records a Umeng event and opens the rich
 * app list using the entry's type4 title and url.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.view.View;

import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.utils.Navigator;

import com.umeng.analytics.MobclickAgent;

/**
 * 第四类运营位的标题点击监听
 */
final class Type4ClickListener implements View.OnClickListener {
    final Type4AdapterDelegate delegate;
    final HomeItemEntity entity;

    Type4ClickListener(Type4AdapterDelegate delegate, HomeItemEntity entity) {
        this.delegate = delegate;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(delegate.context, "rich_image_4app_open_list");
        // The last argument joins a fixed prefix with the type4 id, e.g. id 12 gives
        // "androidm_home_topic_12".
        Navigator.openAppRichList(
                delegate.context,
                entity.type4.title,
                entity.type4.url,
                "androidm_home_topic_" + entity.type4.id);
    }
}
