/*
 * Base for the activities here. It records each instance in the shared ActivityStack from onCreate
 * until onDestroy, and reports app start to the push agent on each create. It pairs
 * MobclickAgent.onResume with onPause so analytics sees each screen, and those two callbacks also
 * update the stack's foreground state.
 */
package cn.garnera.tool.market.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.garnera.lib.network.ActivityStack;
import cn.garnera.tool.market.AppContext;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class BaseActivity extends FragmentActivity {

	/**
	 * 调用FindViewById
	 */
	@SuppressWarnings({ "unchecked" })
	private <T extends View> T findView(int id) {
		return (T) super.findViewById(id);
	}

	/**
	 * 调用FindViewById, 在某View下的
	 */
	@SuppressWarnings({ "unchecked" })
	private static <T extends View> T findChildView(View fatherView, int id) {
		return (T) fatherView.findViewById(id);
	}

	/**
	 * Each id must exist in the current content view; a missing one makes findViewById return
	 * null, and the call then throws.
	 */
	private void setClickListeners(View.OnClickListener listener, int[] ids) {
		for (int id : ids) {
			findViewById(id).setOnClickListener(listener);
		}
	}
	

	
	//#############生命周期的统计
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pushed right after super.onCreate and removed in onDestroy, so the stack holds the
		// instance while it lives.
		ActivityStack.getInstance().pushActivity(this);
		// 统计应用启动数据
		PushAgent.getInstance(AppContext.getInstance()).onAppStart();
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityStack.getInstance();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		ActivityStack.getInstance();
	}

	@Override
	protected void onResume() {
		super.onResume();
        MobclickAgent.onResume(this);
        
		ActivityStack.getInstance().onAppForeground();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		ActivityStack.getInstance().refreshForegroundState(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityStack.getInstance();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().removeActivity(this);
	}

}
