/*
 * Opens the gift detail screen: it puts a localized title, a detail URL and the gift itself into
 * an intent and starts BackActivity hosting GiftDetailFragment.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.Intent;
import android.view.View;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.entity.account.UserInfo;
import cn.garnera.tool.market.entity.market.AppGiftEntity;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.fragment.GiftDetailFragment;

final class GiftDetailClickListener implements View.OnClickListener {
	final AppGiftAdapter adapter;
	final AppGiftEntity gift;

	GiftDetailClickListener(AppGiftAdapter adapter, AppGiftEntity gift) {
		this.adapter = adapter;
		this.gift = gift;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("title", AppUtils.getStringById(R.string.gift_detail));
		UserInfo user = AppContext.getInstance().getUserInfo();
		// A null session id is passed when no user is signed in, so getDetailUrl must accept that
		// case.
		intent.putExtra("url", AccountApi.getDetailUrl(user != null ? user.getSessionId() : null, this.gift.id));
		// The detail screen receives the whole gift under the app_info key.
		intent.putExtra("app_info", this.gift);
		BackActivity.startWithIntent(this.adapter.context, intent, GiftDetailFragment.class);
	}
}
