/*
 * Opens the gift detail screen: builds an Intent holding a title, a detail URL and the gift
 * itself, then starts BackActivity hosting GiftDetailFragment with the adapter's context.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.Intent;
import android.view.View;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.entity.account.UserInfo;
import cn.garnera.tool.market.entity.market.AppGiftEntity;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.fragment.GiftDetailFragment;

final class GiftClickListener implements View.OnClickListener {

    final GiftAdapter adapter;
    final AppGiftEntity gift;

    GiftClickListener(GiftAdapter adapter, AppGiftEntity gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public final void onClick(View v) {
        UserInfo info = AppContext.getInstance().getUserInfo();
        // With no UserInfo, a null session id is passed on to AccountApi.getDetailUrl.
        String sessionId = info != null ? info.getSessionId() : null;

        Intent intent = new Intent();
        intent.putExtra("title", AppUtils.getStringById(R.string.gift_detail));
        intent.putExtra("url", AccountApi.getDetailUrl(sessionId, gift.id));
        // This putExtra call compiles only because AppGiftEntity is Serializable or Parcelable.
        intent.putExtra("app_info", gift);
        BackActivity.startWithIntent(adapter.context, intent, GiftDetailFragment.class);
    }
}
