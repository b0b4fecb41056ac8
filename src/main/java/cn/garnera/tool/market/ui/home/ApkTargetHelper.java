/*
 * Shows or hides four badge views according to the entity's apk_target flags, and returns how many
 * of them end up visible.
 */
package cn.garnera.tool.market.ui.home;

import android.view.View;

import cn.garnera.lib.util.ViewFinder;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppResEntity;

/**
 * 游戏, 应用的标签
 */
public final class ApkTargetHelper {

	public static int bindApkTargets(View rootView, AppResEntity entity) {
		int[] ids = { R.id.ivAndroid2, R.id.ivAndroid4, R.id.ivIOS6, R.id.ivIOS7 };
		int count = 0;
		for (int i = 0; i < ids.length; i++) {
			// A null array, or one shorter than the current index, hides that view; for example, a
			// two-element array always hides the third and fourth views.
			if (entity.apk_target == null || entity.apk_target.length <= i) {
				rootView.findViewById(ids[i]).setVisibility(View.GONE);
				continue;
			}

			ViewFinder.findView(rootView, ids[i]).setVisibility(entity.apk_target[i] ? View.VISIBLE : View.GONE);
			if (entity.apk_target[i]) {
				count++;
			}
		}
		return count;
	}
}
