/*
 * Keeps the banner header's title and rate text in step with the page that the banner pager
 * selects.
 */
package cn.garnera.tool.market.ui.fragment;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;

import cn.garnera.tool.market.entity.NewsEntity;

final class BannerPageListener extends SimpleOnPageChangeListener {
    final NewsBannerFragment fragment;

    BannerPageListener(NewsBannerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // The modulo wraps positions past the end of the list back onto it; for example, with
        // three banners, position 4 shows entry 1.
        NewsEntity entity = fragment.banners.get(position % fragment.banners.size());
        fragment.titleText.setText(entity.title);
        fragment.rateText.setText("" + entity.rate);
    }
}
