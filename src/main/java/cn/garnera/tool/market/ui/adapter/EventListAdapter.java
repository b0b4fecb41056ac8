/*
 * Lists events in a RecyclerView using the item_event row layout, with BaseListAdapter doing the
 * inflation and calling bindItem for each row. A bind sizes the banner image to the page width,
 * fills title, image and countdown, and sets the action button to a join or closed state. Both the
 * button and the whole row open the event's web page, each logging the same analytics event first.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.EventEntity;
import cn.garnera.tool.market.ui.widget.controller.EventTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public final class EventListAdapter extends BaseListAdapter {
	private void bindEvent(ViewHolder holder, EventEntity event) {
		TextView text1 = (TextView) ViewFinder.find(holder.itemView, R.id.tv_main);
		SimpleDraweeView imageView = (SimpleDraweeView) ViewFinder.find(holder.itemView, R.id.iv_main);
		EventTextView text2 = (EventTextView) ViewFinder.find(holder.itemView, R.id.tv_time);
		Button button1 = (Button) ViewFinder.find(holder.itemView, R.id.btn_option);
		int w = AppUtils.getScreenWidth() - (AppUtils.getDimensionOffset(R.dimen.page_horizontal_margin) * 2);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		layoutParams.height = (w * 2) / 5;
		imageView.setLayoutParams(layoutParams);
		text1.setText(event.title);
		imageView.setImageURI(event.icon);
		text2.startCountdown(event);
		button1.setOnClickListener(new OpenEventClickListener(this, event));
		if (event.is_end == 1 || event.expires == 0) {
			button1.setText(R.string.event_closed);
			button1.setSelected(false);
		} else {
			button1.setText(R.string.event_join);
			button1.setSelected(true);
		}
		holder.itemView.setOnClickListener(new OpenEventItemClickListener(this, event));
	}

	public EventListAdapter(Context context, ArrayList<EventEntity> event) {
		super(context, event, R.layout.item_event);
	}

	@Override
	public final void bindItem(ViewHolder holder, Object item, int position) {
		// Items come from the list passed to the constructor, so each must be an EventEntity or
		// this cast throws.
		EventEntity data = (EventEntity) item;
		TextView text1 = (TextView) ViewFinder.find(holder.itemView, R.id.tv_main);
		SimpleDraweeView imageView = (SimpleDraweeView) ViewFinder.find(holder.itemView, R.id.iv_main);
		EventTextView text2 = (EventTextView) ViewFinder.find(holder.itemView, R.id.tv_time);
		Button button = (Button) ViewFinder.find(holder.itemView, R.id.btn_option);
		// The available width is the screen width minus the horizontal page margin on both sides.
		int w = AppUtils.getScreenWidth() - (AppUtils.getDimensionOffset(R.dimen.page_horizontal_margin) * 2);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		// The image height is two fifths of that width with integer division, e.g. a width of 1016
		// gives 2032 / 5 = 406.
		layoutParams.height = (w * 2) / 5;
		imageView.setLayoutParams(layoutParams);
		text1.setText(data.title);
		imageView.setImageURI(data.icon);
		text2.startCountdown(data);
		button.setOnClickListener(new OpenEventClickListener(this, data));
		// An event counts as closed when is_end is 1 or expires is 0; the selected state is true
		// only for joinable events.
		if (data.is_end == 1 || data.expires == 0) {
			button.setText(R.string.event_closed);
			button.setSelected(false);
		} else {
			button.setText(R.string.event_join);
			button.setSelected(true);
		}
		holder.itemView.setOnClickListener(new OpenEventItemClickListener(this, data));
	}
}
