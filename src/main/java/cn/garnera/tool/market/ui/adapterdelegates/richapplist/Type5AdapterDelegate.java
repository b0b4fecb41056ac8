/*
 * Renders a type-5 home entry as a two-column grid of rounded images, each of which opens a rich
 * app list when tapped. onCreateViewHolder makes an empty SimpleGridView with margin-sized
 * spacing. bindGrid then grows or shrinks its children to match the entry's type5 list and binds
 * each image and click listener. Because holders are recycled, the grid may arrive holding tiles
 * from an earlier entry, so the count is reconciled on every bind.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.entity.market.home.HomeType5Entity;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;
import cn.garnera.tool.market.ui.widget.SimpleGridView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 多图两列排列
 */
public final class Type5AdapterDelegate extends RichAppListDelegate {
    public Type5AdapterDelegate(HomeItemAdapter adapter) {
        super(adapter, 5);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // 使用2个格子布局方式构造
        SimpleGridView layout = new SimpleGridView(context);
        layout.setBackgroundResource(R.drawable.app_list_item_selector);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setHorizontalSpacing(AppUtils.getDimensionOffset(R.dimen.home_item_margin));
        layout.setVerticalSpacing(AppUtils.getDimensionOffset(R.dimen.home_item_margin));
        return new Type5ViewHolder(this, layout);
    }

    @Override
    public void onBindViewHolder(@NonNull Object itemData, int position, @NonNull RecyclerView.ViewHolder holder) {
        // The cast is unchecked, so only HomeItemEntity data with a type5 list may reach this
        // delegate.
        HomeItemEntity item = (HomeItemEntity) itemData;
        // 填充图片
        bindGrid(item, holder);
    }

    /**
     * 排列图片网格布局
     */
    private void bindGrid(HomeItemEntity itemData, RecyclerView.ViewHolder holder) {
        SimpleGridView gridView = (SimpleGridView) holder.itemView;
        // New tiles are added only beyond the current child count, so existing image views are
        // reused rather than rebuilt.
        if (itemData.type5.size() > gridView.getChildCount()) {
            int curChildCount = gridView.getChildCount();
            // Two tiles plus three margins fill the screen width; e.g. width 1080 and margin 30
            // give (1080 - 90) / 2 = 495 px wide and 495 * 2 / 5 = 198 px high.
            int tileWidth = AppUtils.getScreenWidth() - AppUtils.getDimensionPixelSize(R.dimen.home_item_margin) * 3;
            tileWidth = tileWidth / 2;
            int tileHeight = tileWidth * 2 / 5;
            // A single LayoutParams instance is shared by every tile added in this pass.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(tileWidth, tileHeight);
            for (int i = curChildCount; i < itemData.type5.size(); ++i) {
                SimpleDraweeView view = new SimpleDraweeView(context);
                // Each new tile gets a plain color placeholder and 2dp rounded corners before any
                // image is set.
                view.getHierarchy().setPlaceholderImage(new ColorDrawable(AppUtils.getColor2(R.color.color_image_default_bg)));
                com.facebook.drawee.generic.RoundingParams roundingParams = new com.facebook.drawee.generic.RoundingParams();
                roundingParams.setCornersRadius((float) AppUtils.dipToPx(2));
                view.getHierarchy().setRoundingParams(roundingParams);
                gridView.addView(view, lp);
            }
        } else if (itemData.type5.size() < gridView.getChildCount()) {
            // Removes from the last index down so lower indices stay valid; an empty type5 list
            // clears the grid entirely.
            for (int i = gridView.getChildCount() - 1; i >= itemData.type5.size(); --i) {
                gridView.removeViewAt(i);
            }
        }
        // After reconciling, the child count equals the type5 size, so child i shows type5 item i;
        // each bind replaces the tile's click listener.
        for (int i = 0; i < gridView.getChildCount(); ++i) {
            SimpleDraweeView view = (SimpleDraweeView) gridView.getChildAt(i);
            HomeType5Entity.One entity = itemData.type5.get(i);
            view.setImageURI(entity.image);
            view.setOnClickListener(new Type5ClickListener(this, entity));
        }
    }
}
