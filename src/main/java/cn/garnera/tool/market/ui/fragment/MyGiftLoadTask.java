/*
 * Fetches one page of the user's gifts using the current session id and page + 1 (page 0 requests
 * page 1), then hands the response to MyGiftLoadResultRunnable on the UI thread.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.market.AppGiftEntity;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.lib.appbase.ThreadHelper;

import java.util.ArrayList;

final class MyGiftLoadTask implements Runnable {
	final MyGiftFragment fragment;
	final boolean refresh;

	MyGiftLoadTask(MyGiftFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public final void run() {
		final ServerResponse<ArrayList<AppGiftEntity>> response = AccountApi
				.getUserPackList(AppContext.getInstance().getUserInfo()
						.getSessionId(), fragment.page + 1);
		ThreadHelper.postToUiThread(new MyGiftLoadResultRunnable(this, response));
	}
}
