/*
 * Renders a type-7 home entry as one titled image, whose tap is routed by Type7ClickListener. The
 * view comes from an inflated layout. Each bind sets the image height from the screen width, then
 * fills the image, title and listener from the entry's type7 data.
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
import cn.garnera.tool.market.entity.market.home.HomeType7Entity;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 单图
 */
public final class Type7AdapterDelegate extends RichAppListDelegate {
    public Type7AdapterDelegate(HomeItemAdapter adapter) {
        super(adapter, 7);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View layout = LayoutInflater.from(context).inflate(R.layout.list_item_rich_list_image_size, parent, false);
        return new Type7ViewHolder(this, layout);
    }

    @Override
    public void onBindViewHolder(@NonNull Object itemData, int position, @NonNull RecyclerView.ViewHolder holder) {
        HomeItemEntity item = (HomeItemEntity) itemData;

        // 只有一张图
        bindOneImage(item, holder);
    }

    /**
     * 只有一张图的布局
     */
    private void bindOneImage(HomeItemEntity itemData, RecyclerView.ViewHolder holder) {
        TextView titleView = (TextView) ViewFinder.find(holder.itemView, R.id.app_title);
        SimpleDraweeView imageView = (SimpleDraweeView) ViewFinder.find(holder.itemView, R.id.holder_image);
        // The height is written into the existing layout params on each bind: screen width minus
        // two margins, times 2/5; e.g. 1080 and 30 give 1020 * 2 / 5 = 408 px.
        imageView.getLayoutParams().height =
                (AppUtils.getScreenWidth() - AppUtils.getDimensionPixelSize(R.dimen.home_item_margin) * 2) * 2 / 5;
        HomeType7Entity entity = itemData.type7;
        imageView.setImageURI(entity.image);
        titleView.setText(entity.title);
        // A fresh listener replaces the one left from any earlier binding of this holder.
        imageView.setOnClickListener(new Type7ClickListener(this, entity));
    }
}
