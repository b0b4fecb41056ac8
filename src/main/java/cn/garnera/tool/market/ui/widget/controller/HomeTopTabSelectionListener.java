/*
 * Maps a home top-tab index to its destination: the first-publish, classify-center and event
 * screens, or a rich app list with a title, a query path and a tracking key. Indexes 0 and 4 also
 * clear their red-dot hint, both in PreferenceStore and on screen. Indexes outside 0 to 4 do
 * nothing.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.content.Context;
import android.view.View;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.fragment.ClassifyCenterFragment;
import cn.garnera.tool.market.ui.fragment.EventFragment;
import cn.garnera.tool.market.ui.fragment.firstpublish.FirstPublishFragment;
import cn.garnera.tool.market.utils.Navigator;

import com.umeng.analytics.MobclickAgent;

final class HomeTopTabSelectionListener implements HomeTopTabSelectionCallback {

	final HomeTopTab tab;

	HomeTopTabSelectionListener(HomeTopTab tab) {
		this.tab = tab;
	}

	@Override
	public final void onTabSelected(int position) {
		if (position == 0) {
			Context context = tab.getContext();
			// The analytics event is recorded before the screen opens.
			MobclickAgent.onEvent(context, "openFirstPublish");
			BackActivity.start2(context, FirstPublishFragment.class);

			// 点击之后消除首发的红点提示
			PreferenceStore.putBoolean("red_dot", "red_dot_home", false);
			// Requires redDots to hold at least one entry; hiding it at once keeps the dot in step
			// with the stored false.
			tab.redDots.get(0).setVisibility(View.GONE);
		} else if (position == 1) {
			// Arguments are the list title, the server query path, and an analytics key for the
			// list.
			Navigator.openAppRichList(tab.getContext(), AppUtils.getStringById(R.string.installation_essential), "/list?type=install", "androidm_home_install");
		} else if (position == 2) {
			Context context = tab.getContext();
			MobclickAgent.onEvent(context, "open_classify_center");
			BackActivity.start2(context, ClassifyCenterFragment.class);
		} else if (position == 3) {
			Navigator.openAppRichList(tab.getContext(), AppUtils.getStringById(R.string.offline_essential), "/list?type=offline", "androidm_home_offline");
		} else if (position == 4) {
			// 点击之后关闭活动列表的红点
			PreferenceStore.putBoolean("red_dot", "red_dot_active", false);
			Context context = tab.getContext();
			MobclickAgent.onEvent(context, "openEvent");
			BackActivity.start2(context, EventFragment.class);
			// Requires at least five red dots; here the preference is written before navigation,
			// the reverse of the order used for index 0.
			tab.redDots.get(4).setVisibility(View.GONE);
		}
	}

}
