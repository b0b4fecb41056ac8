/*
 * Renders one home-list entry as a grid of app cells, one cell per app in the entry's type2 list.
 * onCreateViewHolder builds an empty SimpleGridView in code. Each bind then grows or shrinks the
 * grid's children to match the list and rewires every cell's icon, title and download button.
 * Cells are kept across binds, so a recycled grid only inflates the cells it lacks. Icon taps go
 * to AppGridClickListener and download actions go to AppGridDownloadListener; both hold this
 * delegate so they can reach its context.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;
import cn.garnera.tool.market.ui.widget.SimpleGridView;
import cn.garnera.tool.market.ui.widget.controller.DLButton;

import com.facebook.drawee.view.SimpleDraweeView;

/*
 * 应用宫格ViewHolder代理
 */
public final class AppGridAdapterDelegate extends RichAppListDelegate {

    /**
     * Built once from the base delegate's context and reused for every cell inflated during binds.
     */
    private LayoutInflater inflater;

    public AppGridAdapterDelegate(HomeItemAdapter adapter) {
        super(adapter, 2);
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        SimpleGridView gridView = new SimpleGridView(context);
        gridView.setBackgroundResource(R.drawable.app_list_item_selector);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gridView.setHorizontalSpacing(AppUtils.dipToPx(11));
        gridView.setVerticalSpacing(AppUtils.dipToPx(11));
        return new AppGridViewHolder(this, gridView);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        bindGridItem((HomeItemEntity) item, viewHolder);
    }

    private void bindGridItem(HomeItemEntity item, RecyclerView.ViewHolder viewHolder) {
        SimpleGridView gridView = (SimpleGridView) viewHolder.itemView;

        // Cell count is matched to type2 before binding, so after this block getChildCount()
        // equals type2.size() and get(i) below stays in range. An empty list removes every cell,
        // and type2 must be non-null or size() throws.
        if (item.type2.size() > gridView.getChildCount()) {
            for (int i = gridView.getChildCount(); i < item.type2.size(); i++) {
                ViewGroup v = (ViewGroup) inflater.inflate(R.layout.item_rich_app_grid_cell, gridView, false);

                ViewGroup.LayoutParams params = v.getLayoutParams();
                // Cell width is the screen width minus five page margins, split four ways with
                // integer division. For example, a 1080px screen with 30px margins gives (1080 -
                // 150) / 4 = 232px.
                params.width = (AppUtils.getScreenWidth() - 5 * AppUtils.getDimensionPixelSize(R.dimen.page_horizontal_margin)) / 4;
                gridView.addView(v, params);
            }
        } else if (item.type2.size() < gridView.getChildCount()) {
            // Removes from the last child backwards so the indices still to be removed are not
            // shifted.
            for (int i = gridView.getChildCount() - 1; i >= item.type2.size(); i--) {
                gridView.removeViewAt(i);
            }
        }
        for (int i = 0; i < gridView.getChildCount(); i++) {
            View v = gridView.getChildAt(i);
            final AppResEntity appResEntity = item.type2.get(i);
            SimpleDraweeView icon = ButterKnife.findById(v, R.id.icon);
            // Listeners are replaced on every bind because a reused cell may now show a different
            // app.
            icon.setOnClickListener(new AppGridClickListener(this, appResEntity));
            TextView title = ViewFinder.find(v, R.id.tv_title);
            DLButton dlButton = ViewFinder.find(v, R.id.download_btn);

            dlButton.setCategory("androidm_home_top");

            icon.setImageURI(appResEntity.icon);
            title.setText(appResEntity.name);

            dlButton.setEntity(appResEntity);
            dlButton.setAnchorView(icon);

            dlButton.setDownloadCallback(new AppGridDownloadListener(this));
        }
    }

}
