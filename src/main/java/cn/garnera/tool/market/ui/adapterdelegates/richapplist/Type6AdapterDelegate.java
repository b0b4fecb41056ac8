/*
 * Renders a type 6 home item: a title, a background image, a horizontal RecyclerView of the apps
 * in item.type6.data, and a "more" link handled by Type6ClickListener. Each bind builds a new
 * Type6Adapter wrapped in a HeaderFooterAdapter with a blank header. It then swaps in a fresh
 * HorizontalScrollListener that ties the RecyclerView's scrolling to the HorizontalScrollView. The
 * holder keeps that listener so the next bind can detach it.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.ui.adapter.HeaderFooterAdapter;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 首页 滚动应用列表
 */
public final class Type6AdapterDelegate extends RichAppListDelegate {

    public Type6AdapterDelegate(HomeItemAdapter adapter) {
        super(adapter, 6);
    }

    /**
     * Runs the same steps as onBindViewHolder, taking the item already cast.
     */
    private void bindItem(HomeItemEntity item, RecyclerView.ViewHolder viewHolder) {
        InnerViewHolder holder = (InnerViewHolder) viewHolder;
        holder.tvTitle.setText(item.type6.title);
        if (!TextUtils.isEmpty(item.type6.image)) {
            holder.ivBack.setImageURI(Uri.parse(item.type6.image));
        }

        holder.tvMore.setOnClickListener(new Type6ClickListener(this, item));

        // Content width of the inner list: n apps at 100 dp plus one margin each, plus the 180 dp
        // header. At 3x density with a 30 px margin and 5 apps, that is 5 * (300 + 30) + 540 =
        // 2190 px.
        int recyclerViewTotalWidth = item.type6.data.size() *
                (AppUtils.dipToPx(100) + AppUtils.getDimensionOffset(R.dimen.page_horizontal_margin)) +
                AppUtils.dipToPx(180);

        Type6Adapter type6Adapter = new Type6Adapter(this, item.type6.data);
        HeaderFooterAdapter<Type6Adapter> adapter = new HeaderFooterAdapter<>(type6Adapter);

        View blankPadding = new View(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                AppUtils.dipToPx(180), ViewGroup.LayoutParams.MATCH_PARENT);
        blankPadding.setLayoutParams(params);
        adapter.addHeader(blankPadding);

        // Continuing on a 1080 px screen: maxScrollX = 2190 - 1080 = 1110, and maxEffectiveScrollX
        // = 2640 - 1080 = 1560, so the listener gets 1110 / 1560 ≈ 0.71.
        float maxScrollX = recyclerViewTotalWidth - AppUtils.getScreenWidth();
        float maxEffectiveScrollX = AppUtils.dipToPx(880) - AppUtils.getScreenWidth();

        // The holder's old listener is removed first so a recycled holder does not drive the
        // scroll view twice.
        holder.recyclerView.removeOnScrollListener(holder.scrollListener);
        holder.scrollListener = new HorizontalScrollListener(this, holder.scrollView, maxScrollX / maxEffectiveScrollX);
        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.addOnScrollListener(holder.scrollListener);

        holder.scrollView.scrollTo(0, 0);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_rich_type6, parent, false);
        InnerViewHolder holder = new InnerViewHolder(itemView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        // The layout manager and the padding (50 dp top, 30 dp bottom) are set once here, not on
        // each bind.
        holder.recyclerView.setPadding(0, AppUtils.dipToPx(50), 0, AppUtils.dipToPx(30));

        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull Object itemObj, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        HomeItemEntity item = (HomeItemEntity) itemObj;
        InnerViewHolder holder = (InnerViewHolder) viewHolder;
        holder.tvTitle.setText(item.type6.title);
        if (!TextUtils.isEmpty(item.type6.image)) {
            holder.ivBack.setImageURI(Uri.parse(item.type6.image));
        }

        holder.tvMore.setOnClickListener(new Type6ClickListener(this, item));

        // Keep the 180 dp term equal to the header width below, since this total counts that
        // header.
        int recyclerViewTotalWidth = item.type6.data.size() *
                (AppUtils.dipToPx(100) + AppUtils.getDimensionOffset(R.dimen.page_horizontal_margin)) +
                AppUtils.dipToPx(180);

        Type6Adapter type6Adapter = new Type6Adapter(this, item.type6.data);
        HeaderFooterAdapter<Type6Adapter> adapter = new HeaderFooterAdapter<>(type6Adapter);

        View blankPadding = new View(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                AppUtils.dipToPx(180), ViewGroup.LayoutParams.MATCH_PARENT);
        blankPadding.setLayoutParams(params);
        // The blank 180 dp header pushes the first app 180 dp in from the start of the list.
        adapter.addHeader(blankPadding);

        float maxScrollX = recyclerViewTotalWidth - AppUtils.getScreenWidth();
        float maxEffectiveScrollX = AppUtils.dipToPx(880) - AppUtils.getScreenWidth();

        holder.recyclerView.removeOnScrollListener(holder.scrollListener);
        // Both operands are floats, so the ratio is not truncated to an integer.
        holder.scrollListener = new HorizontalScrollListener(this, holder.scrollView, maxScrollX / maxEffectiveScrollX);
        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.addOnScrollListener(holder.scrollListener);

        // Puts the horizontal scroll view back at its start, since a recycled holder may have been
        // left scrolled.
        holder.scrollView.scrollTo(0, 0);
    }

    /**
     * The annotated views are bound by ButterKnife in the constructor; container has no
     * annotation, and scrollListener stays null until the first bind.
     */
    static class InnerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.hsv_slide)
        HorizontalScrollView scrollView;
        @Bind(R.id.iv_back)
        SimpleDraweeView ivBack;
        @Bind(R.id.rv_slide_content)
        RecyclerView recyclerView;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_more)
        TextView tvMore;
        LinearLayout container;
        /**
         * Kept so the next bind can remove this exact listener before adding its replacement.
         */
        HorizontalScrollListener scrollListener;

        public InnerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
