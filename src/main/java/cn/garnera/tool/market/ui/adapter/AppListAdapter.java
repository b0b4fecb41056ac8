/*
 * Binds a list of app entities into item_my_app rows, one row per entity. Each bind looks up the
 * row's views and shows either a checkbox or a download button, depending on the shared selection
 * flag. It then fills in the name, download count, file size, description and icon, and attaches
 * click and check listeners tied to that row. Changing the selection flag rebinds every visible
 * row through notifyDataSetChanged, so the whole list switches mode together.
 */
package cn.garnera.tool.market.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.favorites.FavoritesManager;
import cn.garnera.tool.market.ui.home.ApkTargetHelper;
import cn.garnera.tool.market.ui.widget.controller.DLButton;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AppResEntity> apps;

    /**
     * When true, rows show the checkbox in place of the download button; the flag is read again on
     * every bind.
     */
    private boolean selectionMode;

    public AppListAdapter(List<AppResEntity> apps) {
        this.apps = apps;
    }

    public final void setSelectionMode(boolean selectionModel) {
        this.selectionMode = selectionModel;
        // Rebinds all rows so that checkbox and button visibility follow the new flag at once, not
        // only on rows bound later.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // A null list yields zero rows instead of failing.
        return apps == null ? 0 : apps.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        TextView appName = ViewFinder.find(holder.itemView,R.id.tv_app_name);
        TextView appSize = ViewFinder.find(holder.itemView,R.id.tv_app_size);
        TextView description = ViewFinder.find(holder.itemView,R.id.tv_description);
        SimpleDraweeView appIcon = ViewFinder.find(holder.itemView, R.id.iv_app_icon);
        DLButton downloadBtn = ViewFinder.find(holder.itemView, R.id.btn_action);
        CheckBox checkBox = ViewFinder.find(holder.itemView, R.id.cb_selected);

        if (selectionMode) {
            checkBox.setVisibility(View.VISIBLE);
            downloadBtn.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.GONE);
            downloadBtn.setVisibility(View.VISIBLE);
        }

        // Only positions below getItemCount reach this call, so apps is non-null here.
        AppResEntity resEntity = apps.get(position);

        downloadBtn.setEntity(resEntity);
        checkBox.setTag(resEntity);
        // The check state comes from FavoritesManager's pending set rather than from the view, so
        // a recycled row shows the state of its new entity.
        checkBox.setChecked(FavoritesManager.getInstance().isPending(resEntity));
        appName.setText(resEntity.name);
        appSize.setText(resEntity.dl_alias + AppUtils.getStringById(R.string.item_downloads)
                + " | " + Formatter.formatShortFileSize(holder.itemView.getContext(), resEntity.fileSize));
        description.setText(resEntity.c_word);
        appIcon.setImageURI(resEntity.icon);

        ApkTargetHelper.bindApkTargets(holder.itemView, resEntity);

        int apkTargetsWidth = ApkTargetHelper.bindApkTargets(holder.itemView, resEntity);
        // The name's maximum width is the screen width minus 210dp, minus 22dp for each unit that
        // bindApkTargets returns; a return of 3 takes away 210dp + 66dp in pixels.
        appName.setMaxWidth(AppUtils.getScreenWidth() - AppUtils.dipToPx(210) - apkTargetsWidth * AppUtils.dipToPx(22));

        holder.itemView.setOnClickListener(new AppResClickListener(this, holder, resEntity));
        checkBox.setOnCheckedChangeListener(new AppResCheckListener(this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_app, parent, false);
        // Every row uses the same layout, so viewType is not consulted.
        return new ItemHolder(this, view);
    }

}
