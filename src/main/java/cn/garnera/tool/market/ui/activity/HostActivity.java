/*
 * Generic container activity that shows one HostActivityFragment chosen at launch. Callers put the
 * fragment class name and a fullscreen flag into the Intent. onCreate reads them, or the saved
 * state, strips them, adds the Intent's action and data, and instantiates the fragment in
 * R.id.fragment_content with the rest of the bundle as its arguments. When no name arrives, the
 * class registered in hostClassMap for the runtime class is used. Key events, back presses and new
 * intents are passed on to that fragment and its children.
 */
package cn.garnera.tool.market.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.garnera.lib.util.AppLogger;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;
import cn.garnera.tool.market.ui.widget.StatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HostActivity extends BaseActivity {

	/**
	 * Both launch keys are read and removed in onCreate, so the fragment's arguments never hold
	 * them; onSaveInstanceState writes them back for recreation.
	 */
	public static final String EXTRA_CLASS_NAME = "host_class_name";
	public static final String EXTRA_FULLSCREEN = "host_fullscreen";

	/**
	 * Added to the fragment's arguments in onCreate when the launching Intent has an action or a
	 * data URI.
	 */
	public final static String EXTRA_INTENT_ACTION = "host_intent_action";
	public final static String EXTRA_INTENT_DATA = "host_intent_data";

	protected String fragmentClassName;
	protected boolean fullscreen = false;

	/**
	 * Static and shared by all hosts, keyed by activity class. onCreate looks up getClass(), so a
	 * subclass started without EXTRA_CLASS_NAME needs registerHostClass called for it first.
	 */
	protected static HashMap<Class<?>, Class<?>> hostClassMap = new HashMap<Class<?>, Class<?>>();
	private static ArrayList<Pair<String, HostActivity>> pendingHosts = new ArrayList<Pair<String, HostActivity>>();

	protected View statusView;
	protected View rootView;

	/**
	 * 从参数中读出全屏标志和Fragment类名，并把Intent的action和data放入参数
	 */
	private Bundle readHostExtras(Bundle savedInstanceState) {
		// Saved state wins over the Intent, so after recreation the values written in
		// onSaveInstanceState are used.
		if (null == savedInstanceState) {
			savedInstanceState = getIntent().getExtras();
		}

		if (savedInstanceState != null) {
			fullscreen = savedInstanceState.getBoolean(HostActivity.EXTRA_FULLSCREEN, false);
			fragmentClassName = savedInstanceState.getString(HostActivity.EXTRA_CLASS_NAME);

			savedInstanceState.remove(HostActivity.EXTRA_FULLSCREEN);
			savedInstanceState.remove(HostActivity.EXTRA_CLASS_NAME);

			if (null != getIntent()) {
				if (null != getIntent().getAction()) {
					savedInstanceState.putString(HostActivity.EXTRA_INTENT_ACTION, getIntent().getAction());
				}

				if (null != getIntent().getData()) {
					savedInstanceState.putParcelable(HostActivity.EXTRA_INTENT_DATA, getIntent().getData());
				}
			}
		}
		return savedInstanceState;
	}

	private void replaceFragment(HostActivityFragment fragment) {
		// commit only schedules the change; executePendingTransactions runs it now, so the new
		// fragment is in place on return.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
		// 这个可以立即执行，加快Fragment启动速度
		getSupportFragmentManager().executePendingTransactions();
	}

	public static void registerHostClass(Class<?> hostActivityCls, Class<?> hostFragmentClass) {
		hostClassMap.put(hostActivityCls, hostFragmentClass);
	}

	private static void unregisterHostClass(String hostActivityCls) {
		hostClassMap.remove(hostActivityCls);
	}

	private HostActivityFragment initFragment(Bundle savedInstanceState) {
		HostActivityFragment fragment = (HostActivityFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_content);
		if (fragment == null) {
			fragment = (HostActivityFragment) Fragment.instantiate(this, fragmentClassName, savedInstanceState);

			getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment).commit();
			getSupportFragmentManager().executePendingTransactions();
		}

		return fragment;
	}

	/**
	 * 一些其他的页面从这里启动
	 */
	public static void startHost(Context context2, Intent intent, Class<?> fragmentClass) {
		startWithIntent(context2, intent, fragmentClass);
	}

	private static void startWithIntent(Context context2, Intent intent, Class<?> fragmentClass) {
		intent.setClass(context2, HostActivity.class);
		intent.putExtra(EXTRA_CLASS_NAME, fragmentClass.getName());
		intent.putExtra(EXTRA_FULLSCREEN, false);
		context2.startActivity(intent);
	}

	private static void start(Context context2, Class<?> cls) {
		startWithIntent(context2, new Intent(), cls);
	}

	private static Class<?> getHostClass() {
		return HostActivity.class;
	}

	private String getHostFragmentName() {
		return fragmentClassName;
	}

	protected void initLayout() {

		LinearLayout rootView = new LinearLayout(this);
		rootView.setOrientation(LinearLayout.VERTICAL);
		statusView = new StatusView(this);
		rootView.addView(statusView);

		FrameLayout fLayout = new FrameLayout(this);
		rootView.addView(fLayout, new ViewGroup.LayoutParams(-1, -1));

		// The frame gets the id that onCreate's fragment transaction targets; a subclass
		// overriding initLayout must also supply a view with this id.
		fLayout.setId(R.id.fragment_content);
		setContentView(rootView);
		this.rootView = rootView;
		statusView.setBackgroundResource(R.color.status_view_bg);

		// The window flag is already set in onCreate; making the status view GONE also removes its
		// space from the layout.
		if (fullscreen) {
			statusView.setVisibility(View.GONE);
		}
	}

	public final View getRootView() {
		return rootView;
	}

	public final View getStatusView() {
		return statusView;
	}

	/**
	 * Returns the status view; there is no separate title bar view.
	 */
	public final View getTitleBar() {
		return getStatusView();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 按键事件先通知Fragment
		HostActivityFragment f = (HostActivityFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_content);
		// While a content fragment exists, the static onHostKeyEvent hook runs once per event,
		// whether or not the child back stack is empty; the event then goes through normal
		// dispatch.
		if (f != null) {
			FragmentManager cfm = f.getChildFragmentManager();
			int backCount = cfm.getBackStackEntryCount();
			if (backCount > 0) {
				List<Fragment> fragments = cfm.getFragments();
				backCount--;
				if (backCount < fragments.size()) {
					fragments.get(backCount);
				}
				HostActivityFragment.onHostKeyEvent();
			} else {
				HostActivityFragment.onHostKeyEvent();
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onBackPressed() {
		HostActivityFragment f = (HostActivityFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_content);
		boolean isLastFragment = true;

		if (f != null) {
			FragmentManager cfm = f.getChildFragmentManager();
			int backCount = cfm.getBackStackEntryCount();

			if (backCount > 0) {// 如果有子Fragment的返回栈
				// 栈顶的子Fragment优先处理返回键事件
				List<Fragment> children = cfm.getFragments();
				// An empty child list gives null, which counts as not handled, just like a child
				// that is not a HostActivityFragment, so the back stack is popped.
				Fragment top = children.isEmpty() ? null : children.get(children.size() - 1);
				if (!(top instanceof HostActivityFragment) || !((HostActivityFragment) top).onBackPressed()) {
					cfm.popBackStackImmediate();
				}
				// 如果有返回的栈，就断言还有fragment
				isLastFragment = false;
			} else if (f.onBackPressed()) {
				isLastFragment = false;
			}
		}

		// Reached when there is no fragment, or when there is no child back stack and the fragment
		// returned false; super then finishes the activity. Example: one child entry whose top
		// returns false pops that child and keeps the activity open.
		if (isLastFragment) {
			super.onBackPressed();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		int build = Build.VERSION.SDK_INT;

		// super.onCreate runs first, so BaseActivity registers this instance and the fragment
		// manager restores earlier fragments before the lookups below.
		super.onCreate(savedInstanceState);

		if (null == savedInstanceState) {
			savedInstanceState = getIntent().getExtras();
		}

		if (savedInstanceState != null) {
			fullscreen = savedInstanceState.getBoolean(HostActivity.EXTRA_FULLSCREEN, false);
			fragmentClassName = savedInstanceState.getString(HostActivity.EXTRA_CLASS_NAME);

			savedInstanceState.remove(HostActivity.EXTRA_FULLSCREEN);
			savedInstanceState.remove(HostActivity.EXTRA_CLASS_NAME);

			if (null != getIntent()) {
				if (null != getIntent().getAction()) {
					savedInstanceState.putString(HostActivity.EXTRA_INTENT_ACTION, getIntent().getAction());
				}

				if (null != getIntent().getData()) {
					savedInstanceState.putParcelable(HostActivity.EXTRA_INTENT_DATA, getIntent().getData());
				}
			}
		}

		if (fragmentClassName == null) {
			// 没有传入Fragment类名时，按已注册的Activity对应关系取
			AppLogger.warn(getClass().getName() + "tag", "" + getClass());
			AppLogger.warn(getClass().getName() + "tag", "" + hostClassMap.get(getClass()));

			// A runtime class that was never registered has no entry here and the call throws, so
			// registration is a precondition for hosts launched without a class name.
			fragmentClassName = hostClassMap.get(getClass()).getName();
		}

		// Set before initLayout calls setContentView, so the window is fullscreen from the first
		// layout.
		if (fullscreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// 先把布局创建好
		initLayout();

		HostActivityFragment fragment = (HostActivityFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_content);
		// After recreation the restored fragment is found and reused; a new instance, with the
		// stripped bundle as its arguments, is created only when none is present.
		if (fragment == null) {

			fragment = (HostActivityFragment) Fragment.instantiate(this, fragmentClassName, savedInstanceState);

			getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment).commit();
			getSupportFragmentManager().executePendingTransactions();
		}

		// Runs for both a new and a restored fragment.
		fragment.onHostCreate();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new Intent before the hosted fragment
		// is told of it.
		setIntent(intent);
		HostActivityFragment f = (HostActivityFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_content);
		if (f != null) {
			f.onNewIntent(intent);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// These let onCreate rebuild the same fragment and window mode from saved state instead of
		// from the Intent.
		outState.putBoolean(HostActivity.EXTRA_FULLSCREEN, fullscreen);
		outState.putString(HostActivity.EXTRA_CLASS_NAME, fragmentClassName);
	}

}
