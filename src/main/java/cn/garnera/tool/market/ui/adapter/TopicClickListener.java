/*
 * Opens the rich app list for one topic, after logging an analytics event.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

import cn.garnera.tool.market.entity.TopicEntity;

import cn.garnera.tool.market.utils.Navigator;

import com.umeng.analytics.MobclickAgent;

final class TopicClickListener implements View.OnClickListener {

    final TopicAdapter adapter;
    final TopicEntity entity;

    TopicClickListener(TopicAdapter adapter, TopicEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        // The list URL and the tracking tag both end in the topic id, so both follow the entity
        // the row was bound with.
        String url = "http://android.api.market.example/topics/" + entity.id;

        MobclickAgent.onEvent(adapter.context, "openOneTopic");
        Navigator.openAppRichList(adapter.context, entity.title, url, "androidm_home_topic_" + entity.id);
    }
}
