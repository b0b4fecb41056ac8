/*
 * Main entry page that hosts a fragment through HostActivity. Each time it is created, it saves
 * favorites for a signed-in user. It then switches which of two app components is enabled, based
 * on HongbaoActivationUtil.isBeforeCutoff, and calls the ShortcutUtils remove method that matches
 * the one turned off. The static start helpers point an Intent at this class with the fragment
 * name and fullscreen off.
 */
package cn.garnera.tool.market.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.favorites.FavoritesManager;
import cn.garnera.tool.market.utils.HongbaoActivationUtil;
import cn.garnera.tool.market.utils.ShortcutUtils;

/**
 * 主Activity
 *
 */
public class MainActivity extends HostActivity {

	public static void startWithIntent(Context context, Intent intent, Class<?> fragmentClass) {
		launchHost(context, intent, fragmentClass);
	}

	public static void start(Context context2, Class<?> cls) {
		launchHost(context2, new Intent(), cls);
	}
	
	private static Class<?> getHostClass() {
		return MainActivity.class;
	}

	private static void launchHost(Context context, Intent intent, Class<?> fragmentClass) {
				intent.setClass(context, MainActivity.class);
				intent.putExtra(HostActivity.EXTRA_CLASS_NAME, fragmentClass.getName());
				intent.putExtra(HostActivity.EXTRA_FULLSCREEN, false);
				context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// 如果此用户已经登录, 则保存收藏数据
		if (AppContext.getInstance().getUserInfo() != null) {
			FavoritesManager.getInstance().save();
		}


		boolean isOneTim2 = HongbaoActivationUtil.isBeforeCutoff();

		PackageManager pm2 = AppContext.getInstance().getPackageManager();

		String mainCpn = AppContext.getInstance().getPackageName() + ".iTools_Main";
		String otherCpn = AppContext.getInstance().getPackageName() + ".iToolsHongbao_2017";

		// app for oneTime - Launcher
		ComponentName componentName2 = new ComponentName(AppContext.getInstance(), mainCpn);
		// The two states are always opposite: true disables the .iTools_Main component and enables
		// .iToolsHongbao_2017, and false does the reverse, so exactly one is on.
		int satte2 = isOneTim2 ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED : PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
		// DONT_KILL_APP keeps the process running after the change, since this activity runs in
		// it.
		pm2.setComponentEnabledSetting(componentName2, satte2, PackageManager.DONT_KILL_APP);

		// app for oneTime - Hongbao
		ComponentName componentName3 = new ComponentName(AppContext.getInstance(), otherCpn);
		int satte3 = isOneTim2 ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
		pm2.setComponentEnabledSetting(componentName3, satte3, PackageManager.DONT_KILL_APP);

		// The shortcut removed matches the component just disabled.
		if (isOneTim2) {
			ShortcutUtils.removeMainShortcut(AppContext.getInstance());
		} else {
			ShortcutUtils.removeHongbaoShortcut(AppContext.getInstance());
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

}
