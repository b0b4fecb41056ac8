/*
 * Handles taps on a whole event row: logs the openOneEvent analytics event and opens the event's
 * URL in a web page titled with the event title.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

import cn.garnera.tool.market.entity.EventEntity;
import cn.garnera.tool.market.utils.Navigator;

import com.umeng.analytics.MobclickAgent;

final class OpenEventItemClickListener implements View.OnClickListener {
	final EventListAdapter adapter;
	final EventEntity entity;

	OpenEventItemClickListener(EventListAdapter adapter, EventEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(this.adapter.context, "openOneEvent");
		Navigator.openWebPage(this.adapter.context, this.entity.title, this.entity.url);
	}
}
