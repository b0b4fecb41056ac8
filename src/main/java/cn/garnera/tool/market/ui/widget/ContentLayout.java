/*
 * A FrameLayout that shows one of several fragments, named by class, in its own id and hides the
 * rest. init must run first: it stores the names, arguments and FragmentManager, then in one
 * transaction shows the chosen index and hides any others already present. setCurrentIndex hides
 * the old fragment and shows the new one in one transaction, calling setUserInvisible or
 * setUserVisible, so each class must extend BaseStateFragment.
 */
package cn.garnera.tool.market.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.garnera.tool.market.ui.fragment.BaseStateFragment;

public class ContentLayout extends FrameLayout {
	/**
	 * Tags have the form of this class name, a colon and the index, so fragments the
	 * FragmentManager restored can be found again by index.
	 */
	private static final String TAG_PREFIX = ContentLayout.class.getName() + ":";
	private Context context;
	
	private FragmentManager fragmentManager;

	private Bundle[] fragmentArgs;
	private int count;
	private String[] classNames;
	private Fragment[] fragments;
	private int currentIndex = -1;

	public ContentLayout(Context context) {
		super(context);
	}

	public ContentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private void hideFragment(FragmentTransaction transaction, int index)
	{
		BaseStateFragment fragment = (BaseStateFragment) fragmentManager.findFragmentByTag(TAG_PREFIX + index);
		// Does nothing when no fragment carries the tag, as for index -1 on the first switch.
		if(fragment != null && !fragment.isHidden())
		{
			transaction.hide(fragment);
			fragment.setUserInvisible();
		}
	}

	private <T extends Fragment> T getCurrentFragment() {
		return (T) getFragment(currentIndex);
	}

	@SuppressWarnings("unchecked")
	private <T extends Fragment> T getFragment(int index)
	{
		// Resolves in three steps: the cached array, then the FragmentManager by tag, then a new
		// instance of classNames[index]. The new instance gets its matching Bundle, or null when
		// fragmentArgs is null, so a non-null fragmentArgs needs one entry per class.
		if (fragments == null)
		{
			fragments = new Fragment[count];
		}
		Fragment fragment = fragments[index];
		if (fragment == null)
		{
			fragment = fragmentManager.findFragmentByTag(TAG_PREFIX + index);
			fragments[index] = fragment;
		}
		if (fragment == null)
		{
			fragment = Fragment.instantiate(context, classNames[index], fragmentArgs == null ? null : fragmentArgs[index]);
			fragments[index] = fragment;
		}
		return (T) fragment;
	}
	
	private void showFragment(FragmentTransaction transaction, int index)
	{
		BaseStateFragment fragment = (BaseStateFragment) getFragment(index);

		// A fragment not yet added is placed into this view's id, which the view therefore needs.
		if (!fragment.isAdded())
		{
			transaction.add(getId(), fragment, TAG_PREFIX + index);
		} else
		{
			transaction.show(fragment);
		}
			
		fragment.setUserVisible();
	}

	public final int getCurrentIndex()
	{
		return currentIndex;
	}

	public final void setCurrentIndex(int currentIndex) {
		if (this.currentIndex != currentIndex)
		{
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			hideFragment(transaction, this.currentIndex);
			showFragment(transaction, currentIndex);
			transaction.commitAllowingStateLoss();
			
			this.currentIndex = currentIndex;
		}
	}

	public final void init(FragmentManager fragmentManager, String[] classNames, Bundle[] fragmentArgs, int index) {
		context = getContext();
		this.classNames = classNames;
		this.fragmentArgs = fragmentArgs;
		this.count = this.classNames.length;

		this.fragmentManager = fragmentManager;
		FragmentTransaction transaction = this.fragmentManager.beginTransaction();
		for (int i = 0; i < count; i++)
		{
			if (i != index)
			{
				hideFragment(transaction, i);
			} else
			{
				showFragment(transaction, i);
			}
		}
		transaction.commit();

		this.currentIndex = index;
	}

}
