/*
 * Serves as the RecyclerView adapter for a horizontal row of apps, each showing an icon, a name
 * and a download button. Items are inflated from one layout with a white rounded background. On
 * bind, the views are looked up by id and filled from the AppResEntity at that position. Icon taps
 * go to AppClickListener and download actions to AppDownloadListener, both of which reach the
 * context through the delegate.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.ui.widget.controller.DLButton;
import cn.garnera.lib.util.BitmapUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 应用横向滚动列表
 */
final class Type6Adapter extends RecyclerView.Adapter {
    final Type6AdapterDelegate delegate;
    /**
     * Kept as the reference passed in; its size is the item count.
     */
    private ArrayList<AppResEntity> apps;

    public Type6Adapter(Type6AdapterDelegate typeAdapterDelegate, ArrayList<AppResEntity> arrayList) {
        delegate = typeAdapterDelegate;
        apps = arrayList;
    }

    @Override
    public final int getItemCount() {
        return apps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Views are found by id on every bind rather than cached in the holder.
        SimpleDraweeView iconView = (SimpleDraweeView) ViewFinder.find(holder.itemView, R.id.app_icon);
        TextView titleView = (TextView) ViewFinder.find(holder.itemView, R.id.app_title);
        DLButton dlbtn = (DLButton) ViewFinder.find(holder.itemView, R.id.app_download);
        AppResEntity entity = apps.get(position);
        iconView.setImageURI(entity.icon);
        // New listeners are set on each bind, replacing those left from the app this holder showed
        // before; the icon also serves as the download button's anchor.
        iconView.setOnClickListener(new AppClickListener(this, entity));
        titleView.setText(entity.name);
        dlbtn.setEntity(entity);
        dlbtn.setAnchorView(iconView);
        dlbtn.setDownloadCallback(new AppDownloadListener(this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every item uses this layout; inflating against the parent
        // without attaching lets RecyclerView add the view itself.
        View view = LayoutInflater.from(
                delegate.context).inflate(R.layout.list_item_rich_app_hsv_item, parent, false);
        // The background is a round-rect selector built from white with a 2dp corner radius.
        view.setBackgroundDrawable(BitmapUtils.createRoundRectSelector(
                Color.WHITE, Color.WHITE, AppUtils.dipToPx(2)));
        return new AppViewHolder(this, view);
    }
}
