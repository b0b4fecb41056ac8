/*
 * Shows upcoming first-publish apps as a RecyclerView list that mixes header image rows with app
 * rows. buildItems flattens the entity's four lists into ListItem rows through FirstPublishHelper.
 * It must be called before the adapter shows anything, since items starts empty. Header rows get a
 * bare image view and a title drawable picked by group index. Other rows bind an
 * AppFirstPublishHotEntity through FirstPublishHelper in TYPE_OTHER mode.
 */
package cn.garnera.tool.market.ui.adapter.firstpublish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppFirstPublishComingEntity;
import cn.garnera.tool.market.entity.market.AppFirstPublishHotEntity;
import cn.garnera.tool.market.ui.home.FirstPublishHelper;
import cn.garnera.tool.market.ui.home.ListItem;
import cn.garnera.tool.market.ui.viewholder.FirstPublishViewHolder;

import java.util.ArrayList;

public final class FirstPublishComingAdapter extends RecyclerView.Adapter {
    /**
     * Two view types let RecyclerView keep header holders and app holders in separate recycling
     * pools.
     */
    private static final int TYPE_PLACEHOLDER = 1;
    private static final int TYPE_ITEM = 2;
    private AppFirstPublishComingEntity entity;
    private Context context;
    private ArrayList<ListItem> items = new ArrayList<>();

    /**
     * Indexed by ListItem.groupIndex of a header row. Entry 0 is for today, 1 for tomorrow, 2 for
     * nextweek and 3 for more, so this array must stay in step with the order used in buildItems.
     */
    private int[] imageResIds = { R.drawable.title_cpcjb, R.drawable.title_jrmjb, R.drawable.title_jrmjb,
            R.drawable.title_jckjb };

    public FirstPublishComingAdapter(Context context, AppFirstPublishComingEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    public void buildItems() {
        // items is replaced below by the helper's new list, so this clear only empties the
        // previous list object.
        items.clear();
        ArrayList<ArrayList<AppFirstPublishHotEntity>> data = new ArrayList<>();
        data.add(entity.today);
        data.add(entity.tomorrow);
        data.add(entity.nextweek);
        data.add(entity.more);

        items = FirstPublishHelper.buildListItems(data);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row's type comes only from its header flag, which keeps onCreateViewHolder and
        // onBindViewHolder in agreement about which holder each position gets.
        return items.get(position).header ? TYPE_PLACEHOLDER : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        if (item.header) {
            // The cast relies on header rows being created from FirstPublishHelper.createIconView,
            // since getItemViewType gives headers their own type.
            ImageView placeholder = (ImageView) holder.itemView;
            // groupIndex must be between 0 and 3, or the array lookup throws
            // ArrayIndexOutOfBoundsException.
            placeholder.setImageResource(imageResIds[item.groupIndex]);
        } else {
            FirstPublishViewHolder viewHolder = (FirstPublishViewHolder) holder;
            FirstPublishHelper.bindItem(context, viewHolder, item.entity, FirstPublishHelper.TYPE_OTHER);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PLACEHOLDER) {
            return new ComingPlaceholderHolder(this, FirstPublishHelper.createIconView(context));
        }

        // Any type other than the placeholder gets an app row holder, which onBindViewHolder casts
        // to FirstPublishViewHolder.
        return FirstPublishViewHolder.create(parent);
    }
}
