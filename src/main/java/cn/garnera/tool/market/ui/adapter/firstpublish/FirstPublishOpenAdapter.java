/*
 * Shows opened first-publish apps as a RecyclerView list that mixes header image rows with app
 * rows, built from three of the entity's lists: today, lastweek and more. buildItems flattens them
 * through FirstPublishHelper and must run before any rows appear, since items starts empty. Header
 * rows show a drawable picked by group index, and app rows bind through FirstPublishHelper in
 * TYPE_ON mode.
 */
package cn.garnera.tool.market.ui.adapter.firstpublish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppFirstPublishHotEntity;
import cn.garnera.tool.market.entity.market.AppFirstPublishOpenEntity;
import cn.garnera.tool.market.ui.home.FirstPublishHelper;
import cn.garnera.tool.market.ui.home.ListItem;
import cn.garnera.tool.market.ui.viewholder.FirstPublishViewHolder;

import java.util.ArrayList;

public final class FirstPublishOpenAdapter extends RecyclerView.Adapter {
    private static final int TYPE_PLACEHOLDER = 1;
    private static final int TYPE_ITEM = 2;
    private AppFirstPublishOpenEntity entity;
    private Context context;
    private ArrayList<ListItem> items = new ArrayList<>();

    /**
     * Indexed by a header row's groupIndex, so it needs one drawable for each list added in
     * buildItems, three in all. A groupIndex of 3 or more would throw.
     */
    private int[] imageResIds = { R.drawable.title_cpcjb, R.drawable.title_zrkfb, R.drawable.title_jckjb };

    public FirstPublishOpenAdapter(Context context, AppFirstPublishOpenEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    public void buildItems() {
        // items is reassigned below to the helper's result, so this clear only affects the old
        // list object.
        items.clear();
        ArrayList<ArrayList<AppFirstPublishHotEntity>> data = new ArrayList<>();
        data.add(entity.today);
        data.add(entity.lastweek);
        data.add(entity.more);

        items = FirstPublishHelper.buildListItems(data);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).header ? TYPE_PLACEHOLDER : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        if (item.header) {
            // The cast relies on header holders wrapping the view from createIconView, which
            // onCreateViewHolder uses for TYPE_PLACEHOLDER.
            ImageView placeholder = (ImageView) holder.itemView;
            placeholder.setImageResource(imageResIds[item.groupIndex]);
        } else {
            FirstPublishViewHolder viewHolder = (FirstPublishViewHolder) holder;
            FirstPublishHelper.bindItem(context, viewHolder, item.entity, FirstPublishHelper.TYPE_ON);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PLACEHOLDER) {
            return new OpenPlaceholderHolder(this, FirstPublishHelper.createIconView(context));
        }
        // Every type other than the placeholder gets an app row holder, matching the cast in
        // onBindViewHolder.
        return FirstPublishViewHolder.create(parent);
    }
}
