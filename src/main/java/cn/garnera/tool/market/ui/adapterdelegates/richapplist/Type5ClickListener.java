/*
 * Handles a tap on one tile of the type-5 image grid: it records a Umeng event, then opens the
 * rich app list for that tile's title and url, tagged with the topic prefix plus the tile's id.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.view.View;

import cn.garnera.tool.market.entity.market.home.HomeType5Entity;
import cn.garnera.tool.market.utils.Navigator;

import com.umeng.analytics.MobclickAgent;

/**
 * Item点击监听
 */
final class Type5ClickListener implements View.OnClickListener {
    final Type5AdapterDelegate delegate;
    final HomeType5Entity.One item;

    Type5ClickListener(Type5AdapterDelegate delegate, HomeType5Entity.One item) {
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(delegate.context, "rich_4topic_open_list");
        Navigator.openAppRichList(
                delegate.context,
                item.title,
                item.url,
                "androidm_home_topic_" + item.id);
    }
}
