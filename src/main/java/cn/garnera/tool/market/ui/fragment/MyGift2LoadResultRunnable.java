/*
 * Applies one gift page response to MyGift2Fragment on the UI thread. It stops the loading
 * indicators, reports a failed or invalid-session response, and appends to or replaces the gift
 * list. It then picks the flipper page and footer state from the batch size.
 */
package cn.garnera.tool.market.ui.fragment;

import android.widget.Toast;

import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.market.AppGiftEntity;

import java.util.ArrayList;

final class MyGift2LoadResultRunnable implements Runnable {
	final MyGift2LoadTask task;
	final ServerResponse response;

	MyGift2LoadResultRunnable(MyGift2LoadTask task, ServerResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		task.fragment.mRefreshLayout.setRefreshing(false);
		task.fragment.mRecyclerView.setLoadingMore(false);

		// Code -1 only adds a session toast; the response is still checked and, if usable, applied
		// below.
		if (response != null && response.code == -1) {
			ToastUtils.show(task.fragment.hostActivity, R.string.session_invalid_try_after_minute, Toast.LENGTH_SHORT);
		}

		if (response == null || !response.status || response.data == null) {
			MyGift2Fragment.showError(task.fragment);
			return;
		}

		if (task.refresh) {
			task.fragment.gifts.clear();
		}

		task.fragment.gifts.addAll((ArrayList<AppGiftEntity>) response.data);
		task.fragment.adapter.notifyDataSetChanged();

		if (task.fragment.mViewFlipper.getDisplayedChild() != 0) {
			task.fragment.mViewFlipper
					.setDisplayedChild(0);
		}

		// The page counter advances only on a full batch of 20. For example, page 0 with 20 gifts
		// becomes page 1, so the next task asks for page 2. An empty first page shows flipper
		// child 4.
		if (task.fragment.page == 0
				&& ((ArrayList<AppGiftEntity>) response.data).size() == 0) {
			// 第一页
			task.fragment.mViewFlipper
					.setDisplayedChild(4);
		} else if (((ArrayList<AppGiftEntity>) response.data).size() < 20) {
			// 无更多
			task.fragment.footer.showNoMore();
			task.fragment.mRecyclerView.setNoMore(true);
		} else {
			// 有更多
			task.fragment.page++;
			task.fragment.footer.showLoadMore();
		}
	}
}
