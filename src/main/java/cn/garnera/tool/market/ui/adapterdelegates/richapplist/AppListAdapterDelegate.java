/*
 * Renders one home-list entry as a single rich app row taken from the entry's type1 field.
 * onCreateViewHolder inflates the row layout, and each bind fills the title, subtitle,
 * description, icon and download button. The bind then attaches a row click listener and a
 * download callback. Both listeners keep this delegate so they can read its context and the
 * adapter's tag and mode.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;
import cn.garnera.tool.market.ui.home.ApkTargetHelper;
import cn.garnera.tool.market.ui.widget.controller.DLButton;

import com.facebook.drawee.view.SimpleDraweeView;

/*
 * 应用列表ViewHolder代理
 */
public final class AppListAdapterDelegate extends RichAppListDelegate {

    public AppListAdapterDelegate(HomeItemAdapter adapter) {
        super(adapter, 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rich_app, parent, false);
        return new AppListViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        bindAppItem((HomeItemEntity) item, position, viewHolder);
    }

    private void bindAppItem(@NonNull HomeItemEntity item, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        TextView title = ViewFinder.find(viewHolder.itemView, R.id.title);
        TextView subTitle = ViewFinder.find(viewHolder.itemView, R.id.sub_title);
        TextView content = ViewFinder.find(viewHolder.itemView, R.id.content);
        SimpleDraweeView icon = ViewFinder.find(viewHolder.itemView, R.id.icon);
        DLButton dlButton = ViewFinder.find(viewHolder.itemView, R.id.download_btn);

        AppResEntity appResEntity = item.type1;

        // The download button's category is whatever tag the hosting adapter returns, unlike the
        // grid's fixed category string.
        dlButton.setCategory(adapter.getTag());
        dlButton.setEntity(appResEntity);
        dlButton.setAnchorView(icon);

        title.setText(appResEntity.name);

        // The subtitle reads as the download alias, the downloads label, a bar, and the size as
        // formatted by Formatter.formatShortFileSize for this context.
        subTitle.setText(appResEntity.dl_alias + AppUtils.getStringById(R.string.item_downloads) +
                " | " + Formatter.formatShortFileSize(context, appResEntity.fileSize));

        content.setText(appResEntity.c_word);

        icon.setImageURI(appResEntity.icon);

        ApkTargetHelper.bindApkTargets(viewHolder.itemView, appResEntity);
        final int apkTargetCount = ApkTargetHelper.bindApkTargets(viewHolder.itemView, appResEntity);
        // Title width is capped at the screen width minus a fixed 210dp (the summed constants) and
        // 22dp per APK target counted above. On a 1080px screen at 3x density with two targets,
        // that is 1080 - 630 - 132 = 318px.
        title.setMaxWidth(AppUtils.getScreenWidth() - AppUtils.dipToPx(3 + 12 + 86 + 12 + 14 + 2 + 2 + 76 + 3) - apkTargetCount * AppUtils.dipToPx(22));

        // The bind-time position is captured for the analytics event and is not refreshed if the
        // row moves without a rebind.
        dlButton.setDownloadCallback(new AppListDownloadListener(this, position));
        viewHolder.itemView.setOnClickListener(new AppListClickListener(this, appResEntity));
    }

}
