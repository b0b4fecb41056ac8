/*
 * Opens this slide-back page with the given fragment class as its content: start hands an empty
 * Intent to launchHost3, which targets this activity, adds the fragment's class name and
 * fullscreen false, and starts it.
 */
package cn.garnera.tool.market.ui.activity;

import android.content.Context;
import android.content.Intent;

public class AppUpdateActivity extends BackActivity {
	
	private static Class<?> getFragmentClassName()
	{
		return AppUpdateActivity.class;
	}
	
	public static void start(Context context2, Class<?> cls)
	{
		launchHost3(context2, new Intent(), cls);
	}

	private static void launchHost(Context context2, Intent intent, Class<?> fragmentClass)
	{
		launchHost3(context2, intent, fragmentClass);
	}
	
	private static void launchHost3(Context context, Intent intent, Class<?> fragmentClass)
	{
		intent.setClass(context, AppUpdateActivity.class);
		intent.putExtra(EXTRA_CLASS_NAME, fragmentClass.getName());
		intent.putExtra(EXTRA_FULLSCREEN, false);
		context.startActivity(intent);
	}
}
