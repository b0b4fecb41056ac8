/*
 * Builds the top tab row of the home list: a full-width HomeTopTab with the list item selector
 * background and equal padding on every side. It binds no item data.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;
import cn.garnera.tool.market.ui.widget.controller.HomeTopTab;

/**
 * 顶部Tab
 */
public final class TopTabAdapterDelegate extends RichAppListDelegate {
    public TopTabAdapterDelegate(HomeItemAdapter adapter) {
        // Passes -1 where the numbered delegates in this package pass 5, 7, 8 or 9.
        super(adapter, -1);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        HomeTopTab layout = new HomeTopTab(parent.getContext());
        layout.setBackgroundResource(R.drawable.app_list_item_selector);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = AppUtils.getDimensionOffset(R.dimen.home_item_margin);
        // The home_item_margin dimension serves as padding on all four sides, so the tab sits
        // inset by one margin from each edge.
        layout.setPadding(padding, padding, padding, padding);
        layout.restoreColors();
        return new OwnerViewHolder(this, layout);
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public void onBindViewHolder(@NonNull Object itemData, int position, @NonNull RecyclerView.ViewHolder holder) {
        // 不需要干什么事
    }
}
