/*
 * Turns grouped first-publish entities into a flat list of header and entry rows, and fills one
 * row's views from an entity. buildListItems emits a header before each non-empty group, followed
 * by one item per entity. bindItem sets the texts, the download button's entity and category, and
 * a click listener that opens the entity's detail. createIconView builds a caret image view with
 * equal top, bottom and left margins.
 */
package cn.garnera.tool.market.ui.home;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppFirstPublishHotEntity;
import cn.garnera.tool.market.ui.viewholder.FirstPublishViewHolder;

import java.util.ArrayList;

public final class FirstPublishHelper {
	public static int TYPE_HOT = 1;
	public static int TYPE_ON = 2;
	public static int TYPE_OTHER = 3;

	public static ArrayList<ListItem> buildListItems(ArrayList<ArrayList<AppFirstPublishHotEntity>> grouped) {
		ArrayList<ListItem> items = new ArrayList<ListItem>();
		int index = 0;
		for (int k = 0; k < grouped.size(); k++) {
			ArrayList<AppFirstPublishHotEntity> group = grouped.get(k);
			// Empty groups produce no header, so the k values stored in successive headers may
			// skip numbers.
			if (group.size() <= 0) {
				continue;
			}
			ListItem headerItem = new ListItem();
			headerItem.header = true;
			// Headers store the group's position in grouped, while the entry rows below reuse
			// groupIndex for their position inside the group.
			headerItem.groupIndex = k;

			items.add(headerItem);
			index++;

			for (int i = 0; i < group.size(); i++) {
				ListItem item = new ListItem();
				item.groupIndex = i;
				item.header = false;
				// index counts the rows already added, headers included. With groups of sizes 2
				// and 1, the entries get 1, 2 and 4. Headers are never assigned an index, so
				// theirs stays 0.
				item.index = index;
				item.entity = group.get(i);
				items.add(item);
				index++;
			}
		}
		return items;
	}

	public static View createIconView(Context context) {
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(R.drawable.ic_caret_right);
		RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		params.topMargin = AppUtils.getDimensionOffset(R.dimen.itools_space_end_margin);
		params.bottomMargin = AppUtils.getDimensionOffset(R.dimen.itools_space_end_margin);
		params.leftMargin = AppUtils.getDimensionOffset(R.dimen.itools_space_end_margin);
		imageView.setLayoutParams(params);
		return imageView;
	}

	public static void bindItem(Context context, FirstPublishViewHolder holder, AppFirstPublishHotEntity entity, int type) {
		if (!TextUtils.isEmpty(entity.icon)) {
			holder.ivIcon.setImageURI(Uri.parse(entity.icon));
		}

		holder.tvMain.setText(entity.name);
		holder.tvSecond.setText("测试时间: " + entity.beta_time);
		holder.tvThird.setText("游戏状态: " + entity.game_status);
		holder.tvFourth.setText("Appverse特权: " + entity.privilege);

		holder.btnDown.setEntity(entity);

		// Any other type, such as TYPE_OTHER, leaves the button's category as it was.
		if (type == TYPE_HOT) {
			holder.btnDown.setCategory("androidm_home_first_hot");
		} else if (type == TYPE_ON) {
			holder.btnDown.setCategory("androidm_home_first_on");
		}

		holder.tvDesc.setText(entity.c_word);
		if (TextUtils.isEmpty(entity.c_word)) {
			holder.tvDesc.setVisibility(View.GONE);
		} else {
			holder.tvDesc.setVisibility(View.VISIBLE);
		}

		holder.itemView.setOnClickListener(new AppClickListener(context, entity));
	}

}
