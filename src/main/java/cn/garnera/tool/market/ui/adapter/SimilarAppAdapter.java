/*
 * Binds a list of similar apps into item_similar_app rows, showing name, download count with file
 * size, a short description, the icon and a download button for each entity. When an event tag is
 * set, the button also reports downloads to analytics through EventTrackListener. Clicking a row
 * opens the app's detail screen through AppClickListener. Context and eventTag are package-visible
 * so those listeners can read them from the adapter.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.ui.home.ApkTargetHelper;
import cn.garnera.tool.market.ui.widget.controller.DLButton;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public final class SimilarAppAdapter extends RecyclerView.Adapter {

    Context context;
    private ArrayList<AppResEntity> apps;
    /**
     * Name of the analytics event; when it is null or empty, binds do not attach a tracking
     * callback.
     */
    String eventTag;

    public SimilarAppAdapter(Context context, ArrayList<AppResEntity> apps) {
        this.context = context;
        this.apps = apps;
    }

    /**
     * Only affects rows bound after the call; rows already on screen need a notify call to pick it
     * up.
     */
    public final void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }

    @Override
    public final int getItemCount() {
        // The list must be non-null, because its size is read without a check.
        return apps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tvName = ViewFinder.find(holder.itemView,R.id.tv_app_name);
        TextView tvSize = ViewFinder.find(holder.itemView,R.id.tv_app_size);
        TextView tvDesc = ViewFinder.find(holder.itemView,R.id.tv_description);
        SimpleDraweeView ivIcon = ViewFinder.find(holder.itemView,R.id.iv_app_icon);
        DLButton btnAction = ViewFinder.find(holder.itemView,R.id.btn_action);

        AppResEntity resEntity = apps.get(position);
        btnAction.setEntity(resEntity);

        ApkTargetHelper.bindApkTargets(holder.itemView, resEntity);

        int apkTargetsWidth = ApkTargetHelper.bindApkTargets(holder.itemView, resEntity);
        // Same width rule as in AppListAdapter: the screen width minus 210dp, minus 22dp for each
        // unit returned by bindApkTargets.
        tvName.setMaxWidth(AppUtils.getScreenWidth() - AppUtils.dipToPx(210) - apkTargetsWidth * AppUtils.dipToPx(22));
        tvName.setText(resEntity.name);
        tvSize.setText(resEntity.dl_alias + AppUtils.getStringById(R.string.item_downloads)
                + " | " + Formatter.formatShortFileSize(context, resEntity.fileSize));
        tvDesc.setText(resEntity.c_word);
        ivIcon.setImageURI(resEntity.icon);

        // Tracking is attached only when a tag is set; with an empty tag the button is bound with
        // no download callback.
        if (!TextUtils.isEmpty(eventTag)) {
            btnAction.setDownloadCallback(new EventTrackListener(this));
        }

        // 点击应用，进入应用详情
        holder.itemView.setOnClickListener(new AppClickListener(this, resEntity));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_similar_app, parent, false);
        // Every row uses the same layout, so viewType is ignored.
        return new SimilarAppViewHolder(this, v);
    }

}
