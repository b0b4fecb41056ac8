/*
 * Opens the gift detail web page for one gift. An Intent carries a localized title and a URL from
 * AccountApi, and BackActivity starts hosting WebPageFragment with it.
 */
package cn.garnera.tool.market.ui.fragment;

import android.content.Intent;
import android.view.View;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.entity.market.AppGiftEntity;
import cn.garnera.tool.market.ui.activity.BackActivity;

final class GiftClickListener implements View.OnClickListener {
    final AppDetailFragment fragment;
    final AppGiftEntity entity;

    GiftClickListener(AppDetailFragment fragment, AppGiftEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("title", AppUtils.getStringById(R.string.app_detail_gift));
        // The session id stays null when getUserInfo returns null, and that null is passed on to
        // getDetailUrl.
        String sid = null;
        if (AppContext.getInstance().getUserInfo() != null) {
            sid = AppContext.getInstance().getUserInfo().getSessionId();
        }
        intent.putExtra("url", AccountApi.getDetailUrl(sid, entity.id));
        BackActivity.startWithIntent(fragment.hostActivity, intent, WebPageFragment.class);
    }
}
