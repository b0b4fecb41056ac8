/*
 * HostActivity variant that wraps its page in a SlideBack view so the page can be swiped away. The
 * static start helpers point an Intent at this class with the fragment name and fullscreen off.
 * initLayout builds the swipe container. finish and an unhandled back press both run
 * slideBack.slideToFinish instead of closing at once, and superFinish is the path that really ends
 * the activity.
 */
package cn.garnera.tool.market.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.Space;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;
import cn.garnera.tool.market.ui.widget.SlideBack;
import cn.garnera.tool.market.ui.widget.StatusView;

public class BackActivity extends HostActivity {

	/**
	 * Created in initLayout, which HostActivity.onCreate runs; it stays null before then, and
	 * finish checks for that.
	 */
	private SlideBack slideBack;

	private static Class<?> getFragmentClassName() {
		return BackActivity.class;
	}

	public static void startWithIntent(Context context, Intent intent, Class<?> fragmentClass) {
		launchHost(context, intent, fragmentClass);
	}

	/**
	 * 跳过滑动动画，直接结束页面
	 */
	static void callSuperFinish(BackActivity activity) {
		activity.superFinish();
	}

	public static void start2(Context context2, Class<?> cls) {
		launchHost(context2, new Intent(), cls);
	}

	public static void start(Context context, Intent intent, Class<?> fragmentClass) {
		startWithIntent(context, intent, fragmentClass);
	}

	public static void start(Context context2, Class<?> cls) {
		start2(context2, cls);
	}

	private static void launchHost(Context context, Intent intent, Class<?> fragmentClass) {
		intent.setClass(context, BackActivity.class);
		intent.putExtra(EXTRA_CLASS_NAME, fragmentClass.getName());
		intent.putExtra(EXTRA_FULLSCREEN, false);
		context.startActivity(intent);
	}

	@Override
	protected final void initLayout() {
		LinearLayout rootView = new LinearLayout(this);
		rootView.setOrientation(LinearLayout.VERTICAL);

		statusView = new StatusView(this);
		rootView.addView(statusView);

		FrameLayout fLayout = new FrameLayout(this);
		// -1 is MATCH_PARENT, so the fragment frame fills the space below the status view.
		rootView.addView(fLayout, new ViewGroup.LayoutParams(-1, -1));

		slideBack = new SlideBack(this);
		slideBack.addView(new Space(this));
		slideBack.addView(rootView);
		slideBack.setShadow(AppUtils.getDrawable2(R.drawable.bg_shadow2));// 设置阴影图片
		// HostActivity.onCreate adds the fragment into R.id.fragment_content right after
		// initLayout, so this id must be set by then.
		fLayout.setId(R.id.fragment_content);

		slideBack.setExitAction(new BackExitAction(this));
		setContentView(slideBack);
		this.rootView = rootView;

		statusView.setBackgroundResource(R.color.status_view_bg);

	}

	/**
	 * 返回滑动返回控件
	 */
	public final SlideBack getSlideBack() {
		return slideBack;
	}

	/**
	 * 滑动返回开关所在的页面
	 */
	public final BackActivity getHostClass() {
		return this;
	}

	/**
	 * 打开或关闭滑动返回
	 */
	public final void setSwipeEnabled(boolean enabled) {
		slideBack.setEnabled(enabled);
	}

	@Override
	public void finish() {
		// Before initLayout has run there is no swipe view, so the plain finish is used.
		if (slideBack != null) {
			slideBack.slideToFinish();
		} else {
			super.finish();
		}
	}

	@Override
	public void onBackPressed() {
		HostActivityFragment f = (HostActivityFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_content);
		boolean isLastFragment = true;
		if (f != null) {
			FragmentManager cfm = f.getChildFragmentManager();
			int backCount = cfm.getBackStackEntryCount();
			if (backCount > 0) {
				// 栈顶的子Fragment优先处理返回键事件
				HostActivityFragment top = (HostActivityFragment) cfm.getFragments().get(backCount - 1);
				// The child at index backCount - 1 is treated as the top of the stack; with two
				// entries that is getFragments().get(1). If it does not consume the press, one
				// entry is popped.
				if (!top.onBackPressed()) {
					cfm.popBackStackImmediate();
				}
				isLastFragment = false;
			} else if (f.onBackPressed()) {
				isLastFragment = false;
			}
		}

		// The page slides out and closes only when neither a child nor the hosted fragment handled
		// the press.
		if (isLastFragment) {
			slideBack.slideToFinish();
		}
	}

	/**
	 * Reaches Activity.finish past this class's override, which would otherwise start
	 * slideToFinish again.
	 */
	private void superFinish() {
		super.finish();
	}

	/**
	 * Package-level way to end the page at once, with no slide.
	 */
	final void finishSelf() {
		callSuperFinish(this);
	}

}
