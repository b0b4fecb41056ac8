/*
 * Row holder that keeps only the banner delegate that created it; the pager is found again by id
 * on every bind.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BannerViewHolder extends RecyclerView.ViewHolder {
    final BannerDelegate owner;

    BannerViewHolder(BannerDelegate bannerDelegate, View view) {
        super(view);
        this.owner = bannerDelegate;
    }
}
