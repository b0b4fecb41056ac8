/*
 * Feeds a RecyclerView with gift entries, each row showing the gift name, its code, its end time
 * and an icon. Rows are inflated in onCreateViewHolder and refilled in onBindViewHolder, which
 * also attaches a copy-code listener to the button and a detail-page listener to the whole row.
 * Both listeners read the context field, so it must stay set for as long as rows can be tapped.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppGiftEntity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public final class AppGiftAdapter extends Adapter {
	Context context;
	private ArrayList<AppGiftEntity> gifts;
	private String tag;

	public AppGiftAdapter(Context context, ArrayList<AppGiftEntity> gifts) {
		this.context = context;
		this.gifts = gifts;
	}

	private void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	public final int getItemCount() {
		// The list handed to the constructor is used directly, so it must not be null, and changes
		// to it show only after a notify call.
		return this.gifts.size();
	}

	@Override
	public final void onBindViewHolder(ViewHolder holder, int position) {
		TextView title = (TextView) ViewFinder.find(holder.itemView, R.id.tv_title);
		TextView cdkey = (TextView) ViewFinder.find(holder.itemView, R.id.tv_sub);
		TextView date = (TextView) ViewFinder.find(holder.itemView, R.id.tv_desc);
		SimpleDraweeView image = (SimpleDraweeView) ViewFinder.find(holder.itemView, R.id.iv_icon);
		Button button = (Button) ViewFinder.find(holder.itemView, R.id.btn_copy);
		AppGiftEntity gift = this.gifts.get(position);
		title.setText(gift.name);
		cdkey.setText(AppUtils.getString(R.string.gift_cdkey, gift.cdkey));
		date.setText(AppUtils.getString(R.string.gift_end_time, gift.end_time));
		// A recycled row still holds the previous gift's image, so an empty icon clears it with a
		// null URI instead of leaving the old picture.
		if (!TextUtils.isEmpty(gift.icon)) {
			image.setImageURI(Uri.parse(gift.icon));
		} else {
			image.setImageURI((Uri) null);
		}
		// New listeners are made on every bind because a reused row must act on the gift now at
		// its position.
		button.setOnClickListener(new CopyCodeClickListener(this, gift));
		holder.itemView.setOnClickListener(new GiftDetailClickListener(this, gift));
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new GiftViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.item_my_gift, parent, false));
	}
}
