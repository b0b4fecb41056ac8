/*
 * Routes a tap on a type-7 image after recording a Umeng event. Type 1 opens the app detail for
 * the id, and type 2 opens the rich app list tagged with the topic prefix and the id. Any other
 * type value opens the url as a web page under the title.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.view.View;

import cn.garnera.tool.market.entity.market.home.HomeType7Entity;
import cn.garnera.tool.market.utils.Navigator;

import com.umeng.analytics.MobclickAgent;

/**
 * Item点击监听
 */
final class Type7ClickListener implements View.OnClickListener {
    final Type7AdapterDelegate adapter;
    final HomeType7Entity item;

    Type7ClickListener(Type7AdapterDelegate adapter, HomeType7Entity item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(adapter.context, "rich_one_image_click");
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
