/*
 * Builds and binds the home banner carousel, a DotViewPager whose BannerPagerAdapter is created
 * once per view holder and refilled on each bind. Page size comes from the screen width so that
 * roughly 2.3 pages fit after side insets. The pager's scroll state toggles any enclosing
 * pull-to-refresh, and the view mode only decides whether page dots are shown.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.HomeItemEntity;
import cn.garnera.tool.market.ui.adapter.HomeItemAdapter;
import cn.garnera.tool.market.ui.widget.DotViewPager;
import cn.garnera.tool.market.utils.transform.ZoomOutPageTransformer;

public final class BannerDelegate extends RichAppListDelegate {
    public int viewMode = HomeItemAdapter.VIEW_TYPE_2;

    public BannerDelegate(HomeItemAdapter adapter, int viewMode) {
        super(adapter, 0);
        this.viewMode = viewMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_type_4, parent, false);

        DotViewPager pager = (DotViewPager) ButterKnife.findById(view, R.id.worthRecommendPager);
        // The icon strip is a third of the pager height, and the pager height is the item width
        // plus elevation padding on both sides.
        ButterKnife.findById(view, R.id.recommendIcon).getLayoutParams().height = (getItemWidth() + AppUtils.getDimensionPixelSize(R.dimen.height_cardview_elevation) * 2) / 3;
        ViewGroup.LayoutParams params = pager.getLayoutParams();
        params.height = getItemWidth() + AppUtils.getDimensionPixelSize(R.dimen.height_cardview_elevation) * 2;

        // VIEW_TYPE_1 hides the dot indicator; any other mode keeps it.
        if (viewMode == HomeItemAdapter.VIEW_TYPE_1) {
            pager.hideDots();
        }
        pager.setLayoutParams(params);

        pager.initDots();
        pager.setPageMargin(AppUtils.dipToPx(18));
        pager.setOffscreenPageLimit(3);
        pager.addOnPageChangeListener(new BannerPageChangeListener(this, parent));

        BannerPagerAdapter adapter = new BannerPagerAdapter(this);
        pager.setAdapter(adapter);
        pager.setPageTransformer(true, new ZoomOutPageTransformer());

        return new BannerViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        bindBanners((HomeItemEntity) data, viewHolder);
    }

    /**
     * Screen width minus 78dp on each side, divided by 2.3. For example, 1080px at 3x density
     * gives (1080 - 2*234) / 2.3 = 266px.
     */
    public static int getItemWidth() {
        return (int) ((AppUtils.getResources().getDisplayMetrics().widthPixels - (AppUtils.dipToPx(60) + AppUtils.dipToPx(18)) * 2) / 2.3d);
    }

    private static void bindBanners(HomeItemEntity item, RecyclerView.ViewHolder vh) {
        DotViewPager pager = (DotViewPager) ButterKnife.findById(vh.itemView, R.id.worthRecommendPager);
        pager.setDotCount(item.type0.size());
        BannerPagerAdapter adapter = (BannerPagerAdapter) pager.getAdapter();
        adapter.setItems(item.type0);
        adapter.notifyDataSetChanged();
        // Start in the middle of the endless pager so it can be scrolled both ways
        if (pager.getCurrentItem() == 0) {
            pager.setCurrentItem(5000);
        }
    }
}
