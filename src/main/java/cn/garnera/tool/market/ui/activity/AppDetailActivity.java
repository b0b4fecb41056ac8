/*
 * Starts this slide-back page showing a given fragment class: start passes an empty Intent to
 * launchHost2, which targets this activity and adds the fragment class name and a false fullscreen
 * flag for HostActivity.onCreate to read.
 */
package cn.garnera.tool.market.ui.activity;

import android.content.Context;
import android.content.Intent;

public class AppDetailActivity extends BackActivity {
	
	private static Class<?> getFragmentClassName()
	{
		return AppDetailActivity.class;
	}
	
	public static void start(Context context2, Class<?> cls)
	{
		 AppDetailActivity.launchHost2(context2, new Intent(), cls);
	}

	private static void launchHost(Context context2, Intent intent, Class<?> fragmentClass)
	{
		launchHost2(context2, intent, fragmentClass);
	}
	
	private static void launchHost2(Context context, Intent intent, Class<?> fragmentClass)
	{
		intent.setClass(context, AppDetailActivity.class);
		intent.putExtra(EXTRA_CLASS_NAME, fragmentClass.getName());
		intent.putExtra(EXTRA_FULLSCREEN, false);
		context.startActivity(intent);
	}
}
