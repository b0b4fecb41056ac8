/*
 * Renders a type 3 home item as a grid of large image cells, one per entry in item.type3.
 * onCreateViewHolder builds an empty SimpleGridView as the whole row. Each bind grows or shrinks
 * the grid's children to the entry count before filling them, so a recycled row reuses the cells
 * it already has. Every cell shows a background image, an icon and a name, and opens app detail
 * through Type3ItemClickListener.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.entity.market.home.HomeType3Entity;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;
import cn.garnera.tool.market.ui.widget.SimpleGridView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 大图
 */
public final class Type3AdapterDelegate extends RichAppListDelegate {

    private LayoutInflater inflater;

    public Type3AdapterDelegate(HomeItemAdapter adapter) {
        super(adapter, 3);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Runs the same steps as onBindViewHolder, taking the item already cast.
     */
    private void bindItem(HomeItemEntity item, RecyclerView.ViewHolder viewHolder) {
        SimpleGridView gridView = (SimpleGridView) viewHolder.itemView;
        // Cells are only added or removed at the end; cells that already exist are kept and
        // refilled by the loop below.
        if (item.type3.size() > gridView.getChildCount()) {
            for (int i = gridView.getChildCount(); i < item.type3.size(); i++) {
                View itemView = inflater.inflate(R.layout.item_rich_image_app_cell, gridView, false);
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                // Two columns with three margins: on a 1080 px screen with a 30 px margin, (1080 -
                // 90) / 2 = 495 px wide, and 495 * 2 / 5 = 198 px high.
                int width = (AppUtils.getScreenWidth() - AppUtils.getDimensionPixelSize(R.dimen.page_horizontal_margin) * 3) / 2;
                int height = width * 2 / 5;
                params.width = width;
                params.height = height;
                gridView.addView(itemView, params);
            }
        } else if (item.type3.size() < gridView.getChildCount()) {
            // Removes from the last index downward, so the indexes still to remove stay valid
            // after each removal.
            for (int i = gridView.getChildCount() - 1; i >= item.type3.size(); i--) {
                gridView.removeViewAt(i);
            }
        }

        for (int i = 0; i < gridView.getChildCount(); i++) {
            ViewGroup itemView = (ViewGroup) gridView.getChildAt(i);
            SimpleDraweeView ivBack = (SimpleDraweeView) ViewFinder.find(itemView, R.id.iv_back);
            SimpleDraweeView ivAppIcon = (SimpleDraweeView) ViewFinder.find(itemView, R.id.iv_icon);
            TextView tvName = (TextView) ViewFinder.find(itemView, R.id.tv_title);

            HomeType3Entity.One entity = item.type3.get(i);

            // An empty or null image string skips the call and leaves whatever the back view
            // already showed.
            if (!TextUtils.isEmpty(entity.image)) {
                ivBack.setImageURI(Uri.parse(entity.image));
            }
            ivAppIcon.setImageURI(entity.icon);
            tvName.setText(entity.name);
            itemView.setOnClickListener(new Type3ItemClickListener(this, entity));
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // No layout file is used; the grid itself is the row view, which is why bind casts
        // viewHolder.itemView straight to SimpleGridView.
        SimpleGridView simpleGridView = new SimpleGridView(context);
        simpleGridView.setBackgroundResource(R.drawable.app_list_item_selector);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        simpleGridView.setLayoutParams(params);
        // Gaps of 11 dp between cells, both across and down.
        simpleGridView.setHorizontalSpacing(AppUtils.dipToPx(11));
        simpleGridView.setVerticalSpacing(AppUtils.dipToPx(11));
        Type3ViewHolder holder = new Type3ViewHolder(this, simpleGridView);
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull Object itemObj, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        HomeItemEntity item = (HomeItemEntity) itemObj;
        SimpleGridView gridView = (SimpleGridView) viewHolder.itemView;
        // Brings the child count to item.type3.size(): a recycled grid with 4 cells bound to 2
        // entries drops indexes 3 and 2, and bound to 6 entries it inflates two more.
        if (item.type3.size() > gridView.getChildCount()) {
            for (int i = gridView.getChildCount(); i < item.type3.size(); i++) {
                View itemView = inflater.inflate(R.layout.item_rich_image_app_cell, gridView, false);
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                int width = (AppUtils.getScreenWidth() - AppUtils.getDimensionPixelSize(R.dimen.page_horizontal_margin) * 3) / 2;
                int height = width * 2 / 5;
                params.width = width;
                params.height = height;
                gridView.addView(itemView, params);
            }
        } else if (item.type3.size() < gridView.getChildCount()) {
            for (int i = gridView.getChildCount() - 1; i >= item.type3.size(); i--) {
                gridView.removeViewAt(i);
            }
        }

        for (int i = 0; i < gridView.getChildCount(); i++) {
            ViewGroup itemView = (ViewGroup) gridView.getChildAt(i);
            SimpleDraweeView ivBack = (SimpleDraweeView) ViewFinder.find(itemView, R.id.iv_back);
            SimpleDraweeView ivAppIcon = (SimpleDraweeView) ViewFinder.find(itemView, R.id.iv_icon);
            TextView tvName = (TextView) ViewFinder.find(itemView, R.id.tv_title);

            HomeType3Entity.One entity = item.type3.get(i);

            if (!TextUtils.isEmpty(entity.image)) {
                ivBack.setImageURI(Uri.parse(entity.image));
            }
            ivAppIcon.setImageURI(entity.icon);
            tvName.setText(entity.name);
            // The listener is replaced on every bind, so a recycled cell opens the entry it now
            // shows.
            itemView.setOnClickListener(new Type3ItemClickListener(this, entity));
        }
    }
}
