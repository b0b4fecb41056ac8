/*
 * Shows a flat RecyclerView list of hot first-publish apps, one row per entity, each bound through
 * FirstPublishHelper in TYPE_HOT mode. There is a single view type, so every holder is a
 * FirstPublishViewHolder and the cast in onBindViewHolder always holds.
 */
package cn.garnera.tool.market.ui.adapter.firstpublish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.garnera.tool.market.entity.market.AppFirstPublishHotEntity;
import cn.garnera.tool.market.ui.home.FirstPublishHelper;
import cn.garnera.tool.market.ui.viewholder.FirstPublishViewHolder;

import java.util.ArrayList;

public final class FirstPublishHotAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's list is held by reference, so changes to it reach the RecyclerView only after a
     * notify call.
     */
    private ArrayList<AppFirstPublishHotEntity> entities;

    public FirstPublishHotAdapter(Context context, ArrayList<AppFirstPublishHotEntity> hot) {
        this.context = context;
        this.entities = hot;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FirstPublishViewHolder viewHolder = (FirstPublishViewHolder) holder;
        AppFirstPublishHotEntity entity = entities.get(position);
        FirstPublishHelper.bindItem(context, viewHolder, entity, FirstPublishHelper.TYPE_HOT);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FirstPublishViewHolder.create(parent);
    }
}
