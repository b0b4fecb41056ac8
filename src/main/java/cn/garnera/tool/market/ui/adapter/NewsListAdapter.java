/*
 * Lists news articles in a RecyclerView using the item_news row layout, showing each article's
 * icon, title and publication month and day. BaseListAdapter inflates rows and calls bindItem, and
 * a tapped row opens the article's web page. One Calendar instance is reset on every bind rather
 * than created per row.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.NewsEntity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Calendar;

public final class NewsListAdapter extends BaseListAdapter {
	private Calendar calendar = Calendar.getInstance();

	public NewsListAdapter(Context context, ArrayList<NewsEntity> newsArray) {
		super(context, newsArray, R.layout.item_news);
	}

	private void bindNews(ViewHolder holder, NewsEntity news) {
		TextView title = (TextView) ViewFinder.find(holder.itemView, R.id.tv_main);
		TextView date = (TextView) ViewFinder.find(holder.itemView, R.id.tv_second);
		SimpleDraweeView icon = (SimpleDraweeView) ViewFinder.find(holder.itemView, R.id.iv_icon);
		icon.setImageURI(news.icon);
		title.setText(news.title);
		// regTime is in seconds
		this.calendar.setTimeInMillis(news.regTime * 1000);
		// Calendar field 2 is MONTH, counted from 0, hence the +1; field 5 is DAY_OF_MONTH.
		int month = this.calendar.get(2) + 1;
		int day = this.calendar.get(5);
		date.setText(AppUtils.getString(R.string.date_format, Integer.valueOf(month), Integer.valueOf(day)));
		holder.itemView.setOnClickListener(new NewsItemClickListener(this, news));
	}

	@Override
	public final void bindItem(ViewHolder holder, Object item, int position) {
		NewsEntity data = (NewsEntity) item;
		SimpleDraweeView icon = (SimpleDraweeView) ViewFinder.find(holder.itemView, R.id.iv_icon);
		TextView title = (TextView) ViewFinder.find(holder.itemView, R.id.tv_main);
		TextView date = (TextView) ViewFinder.find(holder.itemView, R.id.tv_second);
		icon.setImageURI(data.icon);
		title.setText(data.title);
		// The date is read in the device's default time zone, so the same article can show a
		// different day on another device.
		this.calendar.setTimeInMillis(data.regTime * 1000);
		int month = this.calendar.get(2) + 1;
		int day = this.calendar.get(5);
		// Month and day go to the date_format string as integers, e.g. March 7 gives 3 and 7.
		date.setText(AppUtils.getString(R.string.date_format, Integer.valueOf(month), Integer.valueOf(day)));
		holder.itemView.setOnClickListener(new NewsItemClickListener(this, data));
	}
}
