/*
 * Logs the news-item analytics event, then opens the article's detail URL in a web page titled
 * with the news detail string; only the event name differs from the banner tap.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.NewsEntity;
import cn.garnera.tool.market.utils.Navigator;

import com.umeng.analytics.MobclickAgent;

final class NewsItemClickListener implements View.OnClickListener {
	final NewsListAdapter adapter;
	final NewsEntity entity;

	NewsItemClickListener(NewsListAdapter adapter, NewsEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public final void onClick(View v) {
		MobclickAgent.onEvent(this.adapter.context, "main_news_item_click");
		Navigator.openWebPage(this.adapter.context, AppUtils.getStringById(R.string.news_detail_title), this.entity.detail_url);
	}
}
