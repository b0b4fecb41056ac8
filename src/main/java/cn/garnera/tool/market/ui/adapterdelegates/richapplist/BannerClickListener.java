/*
 * Handles a tap on one banner page: it logs a banner_click analytics event, then navigates by the
 * banner's type using the banner delegate's context.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.view.View;

import cn.garnera.tool.market.entity.market.home.HomeType0Entity;
import cn.garnera.tool.market.utils.Navigator;

import com.umeng.analytics.MobclickAgent;

final class BannerClickListener implements View.OnClickListener {
    final HomeType0Entity.One banner;
    final BannerPagerAdapter owner;

    BannerClickListener(BannerPagerAdapter bannerPagerAdapter, HomeType0Entity.One product) {
        this.owner = bannerPagerAdapter;
        this.banner = product;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(owner.owner.context, "banner_click");
        // Type 1 opens an app detail page and type 2 opens a topic list tagged with the banner id.
        // Any other type falls back to a web page with the banner's URL.
        if (banner.type == 1) {
            Navigator.openAppDetailWithTag(owner.owner.context, banner.id, "androidm_home_banner");
        } else if (banner.type == 2) {
            Navigator.openAppRichList(owner.owner.context, banner.title, banner.url, "androidm_home_topic_" + banner.id);
        } else {
            Navigator.openWebPage(owner.owner.context, banner.title, banner.url);
        }
    }
}
