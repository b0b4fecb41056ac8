/*
 * Logs the openOneEvent analytics event, then opens the event's URL in a web page titled with the
 * event title; the row listener does exactly the same.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

import cn.garnera.tool.market.entity.EventEntity;
import cn.garnera.tool.market.utils.Navigator;

import com.umeng.analytics.MobclickAgent;

final class OpenEventClickListener implements View.OnClickListener {
	final EventListAdapter adapter;
	final EventEntity entity;

	OpenEventClickListener(EventListAdapter adapter, EventEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(this.adapter.context, "openOneEvent");
		Navigator.openWebPage(this.adapter.context, this.entity.title, this.entity.url);
	}
}
