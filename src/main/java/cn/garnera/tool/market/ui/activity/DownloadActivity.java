/*
 * Launches this slide-back page around a chosen fragment: start passes a fresh Intent to
 * launchHost4, which points it at this activity and records the fragment class name with
 * fullscreen off before starting it.
 */
package cn.garnera.tool.market.ui.activity;

import android.content.Context;
import android.content.Intent;

public class DownloadActivity extends BackActivity {

	private static Class<?> getFragmentClassName()
	{
		return DownloadActivity.class;
	}
	
	public static void start(Context context2, Class<?> cls)
	{
		launchHost4(context2, new Intent(), cls);
	}
	
	
	
	private static void launchHost(Context context2, Intent intent, Class<?> fragmentClass)
	{
		launchHost4(context2, intent, fragmentClass);
	}

	private static void launchHost4(Context context,Intent intent,Class<?> fragmentClass)
	{
		intent.setClass(context, DownloadActivity.class);
		intent.putExtra(EXTRA_CLASS_NAME, fragmentClass.getName());
		intent.putExtra(EXTRA_FULLSCREEN, false);
		context.startActivity(intent);
	}
	
}
