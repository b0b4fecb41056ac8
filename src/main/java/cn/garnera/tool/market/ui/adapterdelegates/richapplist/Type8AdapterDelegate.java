/*
 * Renders a type-8 home entry as a single line of text. The header layout is inflated once per
 * holder, and each bind only sets its title from the entry's type8 title.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;

/**
 * 单行标题
 */
public final class Type8AdapterDelegate extends RichAppListDelegate {
    public Type8AdapterDelegate(HomeItemAdapter adapter) {
        super(adapter, 8);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View layout = LayoutInflater.from(context).inflate(R.layout.list_item_rich_list_header, parent, false);
        return new Type8ViewHolder(this, layout);
    }

    @Override
    public void onBindViewHolder(@NonNull Object itemData, int position, @NonNull RecyclerView.ViewHolder holder) {
        // The cast is unchecked, so only HomeItemEntity data with a type8 part may reach this
        // delegate.
        HomeItemEntity item = (HomeItemEntity) itemData;

        // 只有标题
        bindTitle(item, holder);
    }

    /**
     * 只有标题的布局
     */
    private static void bindTitle(HomeItemEntity itemData, RecyclerView.ViewHolder holder) {
        // Static because it reads no delegate state; the holder must come from this delegate's
        // header layout so that app_title is found.
        TextView titleView = (TextView) ViewFinder.find(holder.itemView, R.id.app_title);
        titleView.setText(itemData.type8.title);
    }
}
