/*
 * Applies one gift page response to MyGiftFragment on the UI thread. It stops both refresh layouts
 * and the load-more indicator, then handles one of three cases: an invalid session, a failed
 * response, or a successful batch. In the last case it chooses the footer and flipper page from
 * the result.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;
import android.widget.Toast;

import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.account.ServerResponse;
import cn.garnera.tool.market.entity.market.AppGiftEntity;

import java.util.ArrayList;

final class MyGiftLoadResultRunnable implements Runnable {
	final MyGiftLoadTask task;
	final ServerResponse response;

	MyGiftLoadResultRunnable(MyGiftLoadTask task, ServerResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		task.fragment.mRefreshLayout2.setRefreshing(false);
		task.fragment.mRefreshLayout.setRefreshing(false);
		task.fragment.mRecyclerView.setLoadingMore(false);

		// Unlike the other failures, code -1 shows the session toast and flipper child 4, and
		// skips the error view.
		if (response != null && response.code == -1) {
			ToastUtils.show(task.fragment.hostActivity, R.string.session_invalid_try_after_minute, Toast.LENGTH_SHORT);
			task.fragment.mViewFlipper.setDisplayedChild(4);
		} else if (response == null || !response.status || response.data == null) {
			MyGiftFragment.showError(task.fragment);
		} else {
			if (task.refresh) {
				task.fragment.gifts.clear();
				task.fragment.mLayoutRefresh.setVisibility(View.GONE);
			}

			task.fragment.gifts.addAll((ArrayList<AppGiftEntity>) response.data);
			task.fragment.adapter.notifyDataSetChanged();

			if (task.fragment.mViewFlipper.getDisplayedChild() != 0) {
				task.fragment.mViewFlipper.setDisplayedChild(0);
			}
			// The page counter advances on every successful batch, even a short or empty one. For
			// example, 12 gifts on page 0 move the page to 1 and mark the list as having no more.
			task.fragment.page++;
			if (((ArrayList<AppGiftEntity>) response.data).size() < 20) {
				// 无更多
				task.fragment.footer.showNoMore();
				task.fragment.mRecyclerView.setNoMore(true);
			} else {
				// 有更多
				task.fragment.footer.showLoadMore();
			}
			if (task.fragment.gifts.size() == 0) {
				task.fragment.mViewFlipper.setDisplayedChild(5);
			}
		}
	}
}
