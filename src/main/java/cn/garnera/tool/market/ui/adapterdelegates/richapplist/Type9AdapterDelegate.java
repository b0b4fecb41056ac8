/*
 * Renders a type-9 home entry as a row of tiles, each an inflated icon with a title below it. A
 * SimpleGridView is built empty when the holder is created. bindCircles then adds or removes tiles
 * so their count matches the type9 list, and fills each tile's image, title and click listener.
 * Tiles are recycled with the holder, so a tile keeps views and a listener from an earlier entry
 * until it is rebound.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.entity.market.home.HomeType9Entity;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;
import cn.garnera.tool.market.ui.widget.SimpleGridView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 多图水平排列(4个)
 */
public final class Type9AdapterDelegate extends RichAppListDelegate {

    public Type9AdapterDelegate(HomeItemAdapter adapter) {
        super(adapter, 9);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // 使用多个格子布局方式构造
        SimpleGridView layout = new SimpleGridView(context);
        layout.setBackgroundResource(R.drawable.app_list_item_selector);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setHorizontalSpacing(AppUtils.getDimensionOffset(R.dimen.home_item_margin));
        layout.setVerticalSpacing(AppUtils.getDimensionOffset(R.dimen.home_item_margin));
        return new Type9ViewHolder(this, layout);
    }

    @Override
    public void onBindViewHolder(@NonNull Object itemData, int position, @NonNull RecyclerView.ViewHolder holder) {
        // The cast is unchecked, so only HomeItemEntity data with a type9 list may reach this
        // delegate.
        HomeItemEntity item = (HomeItemEntity) itemData;
        // 填充多个图片,每个布局中包含一张图和一段文字标题
        bindCircles(item, holder);
    }

    /**
     * 多张图并排布局(4张图)
     */
    private void bindCircles(HomeItemEntity itemData, RecyclerView.ViewHolder holder) {
        SimpleGridView gridView = (SimpleGridView) holder.itemView;
        // New tiles are appended only beyond the existing children, while surplus ones are removed
        // from the last index down.
        if (itemData.type9.size() > gridView.getChildCount()) {
            int curChildCount = gridView.getChildCount();
            // The margin count follows the list size, but the width is always split four ways;
            // e.g. screen 1080, margin 30 and four items give (1080 - 150) / 4 = 232 px.
            int tileWidth = AppUtils.getScreenWidth() - AppUtils.getDimensionPixelSize(R.dimen.home_item_margin) * (itemData.type9.size() + 1);
            tileWidth = tileWidth / 4;
            // Width is applied only to tiles added now, so tiles kept from an earlier bind keep
            // the width computed then; height wraps the content.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(tileWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = curChildCount; i < itemData.type9.size(); ++i) {
                // Inflated with no parent, so the tile takes its size only from the shared lp set
                // on the next line.
                View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_rich_circle, null, false);
                itemView.setLayoutParams(lp);
                gridView.addView(itemView);
            }
        } else if (itemData.type9.size() < gridView.getChildCount()) {
            for (int i = gridView.getChildCount() - 1; i >= itemData.type9.size(); --i) {
                gridView.removeViewAt(i);
            }
        }
        // Loops over the type9 list, whose size now matches the child count, so every child is
        // rebound with the entity at its index.
        for (int i = 0; i < itemData.type9.size(); ++i) {
            HomeType9Entity.One entity = itemData.type9.get(i);
            View itemView = gridView.getChildAt(i);
            SimpleDraweeView imageView = (SimpleDraweeView) ViewFinder.find(itemView, R.id.app_icon);
            TextView titleView = (TextView) ViewFinder.find(itemView, R.id.app_title);

            imageView.setImageURI(entity.image);
            titleView.setText(entity.title);
            itemView.setOnClickListener(new Type9ClickListener(this, entity));
        }
    }
}
