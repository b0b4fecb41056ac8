/*
 * Routes a tap on one type-9 tile after recording a Umeng event. Type 1 opens the app detail for
 * the id, and type 2 opens the rich app list tagged with the topic prefix and the id. Any other
 * type value opens the url as a web page under the title.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.view.View;

import cn.garnera.tool.market.entity.market.home.HomeType9Entity;
import cn.garnera.tool.market.utils.Navigator;

import com.umeng.analytics.MobclickAgent;

/**
 * Item点击监听
 */
final class Type9ClickListener implements View.OnClickListener {
    final Type9AdapterDelegate adapter;
    final HomeType9Entity.One item;

    Type9ClickListener(Type9AdapterDelegate adapter, HomeType9Entity.One item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(adapter.context, "rich_4circle_click");
        if (item.type == 1) {
            Navigator.openAppDetail(adapter.context, item.id);
        } else if (item.type == 2) {
            Navigator.openAppRichList(
                    adapter.context,
                    item.title,
                    item.url,
                    "androidm_home_topic_" + item.id);
        } else {// 其他类型打开网页
            Navigator.openWebPage(
                    adapter.context,
                    item.title,
                    item.url);
        }
    }
}
