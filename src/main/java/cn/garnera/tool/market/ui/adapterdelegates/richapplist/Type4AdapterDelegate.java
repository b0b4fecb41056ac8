/*
 * Renders a type 4 home item as a banner image above a grid of app cells, each with an icon, a
 * name and a download button, all taken from item.type4. onCreateViewHolder inflates the row and
 * sizes the banner once. Each bind sets the banner, matches the grid's child count to
 * item.type4.data, and refills every cell. Tapping an icon opens app detail through
 * Type4ItemClickListener; tapping the banner goes to Type4ClickListener with the whole item.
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

import butterknife.ButterKnife;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;
import cn.garnera.tool.market.ui.widget.SimpleGridView;
import cn.garnera.tool.market.ui.widget.controller.DLButton;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 主页 大图展示
 */
public final class Type4AdapterDelegate extends RichAppListDelegate {

    private LayoutInflater inflater;

    public Type4AdapterDelegate(HomeItemAdapter adapter) {
        super(adapter, 4);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Runs the same steps as onBindViewHolder, taking the item already cast.
     */
    private void bindItem(HomeItemEntity item, RecyclerView.ViewHolder viewHolder) {
        SimpleDraweeView ivBack = ButterKnife.findById(viewHolder.itemView, R.id.iv_back);
        if (!TextUtils.isEmpty(item.type4.image)) {
            ivBack.setImageURI(Uri.parse(item.type4.image));
        }
        SimpleGridView gridView = ButterKnife.findById(viewHolder.itemView, R.id.gv_apps);
        if (item.type4.data.size() > gridView.getChildCount()) {
            for (int i = gridView.getChildCount(); i < item.type4.data.size(); i++) {
                View itemView = inflater.inflate(R.layout.item_rich_app_grid_cell, gridView, false);
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                // Four cells across with five margins: on a 1080 px screen with a 30 px margin,
                // (1080 - 150) / 4 = 232 px after integer division; the height comes from the cell
                // layout.
                params.width = (AppUtils.getScreenWidth() - AppUtils.getDimensionPixelSize(R.dimen.page_horizontal_margin) * 5) / 4;
                itemView.setLayoutParams(params);
                gridView.addView(itemView);
            }
        } else if (item.type4.data.size() < gridView.getChildCount()) {
            // Trims from the end downward, so the indexes still to remove do not shift.
            for (int i = gridView.getChildCount() - 1; i >= item.type4.data.size(); i--) {
                gridView.removeViewAt(i);
            }
        }

        for (int i = 0; i < gridView.getChildCount(); i++) {
            View itemView = gridView.getChildAt(i);
            SimpleDraweeView ivAppIcon = ButterKnife.findById(itemView, R.id.icon);
            TextView tvName = ButterKnife.findById(itemView, R.id.tv_title);
            DLButton btnDL = ButterKnife.findById(itemView, R.id.download_btn);

            AppResEntity entity = item.type4.data.get(i);

            ivAppIcon.setImageURI(entity.icon);
            tvName.setText(entity.name);
            // The button gets the entity, the icon as its anchor view, and a new download callback
            // on each bind.
            btnDL.setEntity(entity);
            btnDL.setAnchorView(ivAppIcon);
            ivAppIcon.setOnClickListener(new Type4ItemClickListener(this, entity));
            btnDL.setDownloadCallback(new Type4DownloadListener(this));

        }

        ivBack.setOnClickListener(new Type4ClickListener(this, item));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

        View itemView = inflater.inflate(R.layout.item_rich_type4, parent, false);
        SimpleDraweeView ivBack = ButterKnife.findById(itemView, R.id.iv_back);
        ViewGroup.LayoutParams params = ivBack.getLayoutParams();
        // The banner spans the screen minus both side margins at a 5:2 ratio: 1080 - 60 = 1020 px
        // wide and 1020 * 2 / 5 = 408 px high.
        params.width = AppUtils.getScreenWidth() - AppUtils.getDimensionPixelSize(R.dimen.page_horizontal_margin) * 2;
        params.height = params.width * 2 / 5;
        ivBack.setLayoutParams(params);

        Type4ViewHolder holder = new Type4ViewHolder(this, itemView);
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull Object itemObj, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        HomeItemEntity item = (HomeItemEntity) itemObj;
        SimpleDraweeView ivBack = ButterKnife.findById(viewHolder.itemView, R.id.iv_back);
        // An empty or null image string leaves the banner as it was.
        if (!TextUtils.isEmpty(item.type4.image)) {
            ivBack.setImageURI(Uri.parse(item.type4.image));
        }
        SimpleGridView gridView = ButterKnife.findById(viewHolder.itemView, R.id.gv_apps);
        // For example, a recycled grid with 8 cells bound to 4 apps loses indexes 7 down to 4;
        // bound to 8 apps after 4, it inflates four more.
        if (item.type4.data.size() > gridView.getChildCount()) {
            for (int i = gridView.getChildCount(); i < item.type4.data.size(); i++) {
                View itemView = inflater.inflate(R.layout.item_rich_app_grid_cell, gridView, false);
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.width = (AppUtils.getScreenWidth() - AppUtils.getDimensionPixelSize(R.dimen.page_horizontal_margin) * 5) / 4;
                itemView.setLayoutParams(params);
                gridView.addView(itemView);
            }
        } else if (item.type4.data.size() < gridView.getChildCount()) {
            for (int i = gridView.getChildCount() - 1; i >= item.type4.data.size(); i--) {
                gridView.removeViewAt(i);
            }
        }

        for (int i = 0; i < gridView.getChildCount(); i++) {
            View itemView = gridView.getChildAt(i);
            SimpleDraweeView ivAppIcon = ButterKnife.findById(itemView, R.id.icon);
            TextView tvName = ButterKnife.findById(itemView, R.id.tv_title);
            DLButton btnDL = ButterKnife.findById(itemView, R.id.download_btn);

            AppResEntity entity = item.type4.data.get(i);

            ivAppIcon.setImageURI(entity.icon);
            tvName.setText(entity.name);
            btnDL.setEntity(entity);
            btnDL.setAnchorView(ivAppIcon);
            // Listeners are rebuilt on every bind, so each cell acts on the app it now shows.
            ivAppIcon.setOnClickListener(new Type4ItemClickListener(this, entity));
            btnDL.setDownloadCallback(new Type4DownloadListener(this));

        }

        // The banner's listener gets the whole item, not a single app.
        ivBack.setOnClickListener(new Type4ClickListener(this, item));

    }
}
