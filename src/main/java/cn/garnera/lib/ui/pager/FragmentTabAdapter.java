/*
 * Pager adapter that shows one fragment per class name, creating each lazily and registering it in
 * the FragmentManager under the tag "tag:" plus its position. Page changes are batched in one
 * FragmentTransaction: startUpdate opens it, instantiateItem adds or reattaches fragments and
 * destroyItem detaches them. finishUpdate then commits the transaction and runs it at once.
 * setPrimaryItem moves the menu and user-visible flags to the page being shown.
 */
package cn.garnera.lib.ui.pager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 必须设置{@link #containerId}
 */
public final class FragmentTabAdapter extends PagerAdapter {

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment currentFragment = null;

    private Context context;
    private String[] fragmentClassNames;
    private Bundle[] arguments;
    private String[] titles;
    /**
     * Must be set before any page is created, because new fragments are added into this container
     * view.
     */
    public int containerId;
    private Fragment[] fragments;

    public FragmentTabAdapter(FragmentManager fm, Context context, String[] fragmentClassNames,
            String[] titles) {
        super();
        this.fragmentManager = fm;
        // A transaction is opened at once, so a getFragment call before the first startUpdate
        // still has one to add to.
        this.transaction = fm.beginTransaction();
        this.context = context;
        this.fragmentClassNames = fragmentClassNames;
        this.titles = titles;
        this.fragments = new Fragment[this.fragmentClassNames.length];
    }

    public FragmentTabAdapter(FragmentManager fm, Context context, String[] fragmentClassNames,
            String[] titles, Bundle[] arguments) {
        super();
        this.fragmentManager = fm;
        this.transaction = fm.beginTransaction();
        this.context = context;
        this.fragmentClassNames = fragmentClassNames;
        this.titles = titles;
        this.arguments = arguments;
        this.fragments = new Fragment[this.fragmentClassNames.length];
    }

    public final Fragment getFragment(final int position) {
        // Looks in the array first, then by tag in the FragmentManager, and only then instantiates
        // a new fragment. For example, position 2 is looked up under the tag "tag:2".
        Fragment fragment = this.fragments[position];
        if (fragment == null) {
            fragment = this.fragmentManager.findFragmentByTag("tag:" + position);
        }
        if (fragment == null) {
            // With no arguments array, every page gets null arguments; otherwise the array needs
            // an entry at each position.
            fragment = Fragment.instantiate(this.context, this.fragmentClassNames[position],
                    this.arguments == null ? null : this.arguments[position]);
            this.fragments[position] = fragment;
            // startUpdate opens a new transaction after finishUpdate has committed the last one;
            // outside an update one is opened here and committed by the next finishUpdate.
            if (this.transaction == null) {
                this.transaction = this.fragmentManager.beginTransaction();
            }
            this.transaction.add(this.containerId, fragment, "tag:" + position);
        } else if (fragment.isDetached() && this.transaction != null) {
            // A page detached by destroyItem is shown again.
            this.transaction.attach(fragment);
        }
        return fragment;
    }

    public final Fragment getPage(final int position) {
        return getFragment(position);
    }

    public final void setTitles(final String[] titles) {
        this.titles = titles;
    }

    @Override
    public final int getCount() {
        // The count comes from the class names alone, so titles, and arguments when given, need at
        // least as many entries.
        return this.fragmentClassNames.length;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.titles[position];
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Compares the page view by identity with the fragment's current view, which is null until
        // the fragment creates one.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Detaching keeps the fragment in the manager and in the array, so getFragment reattaches
        // it instead of creating a new one. This needs the open transaction that startUpdate
        // supplies.
        this.transaction.detach((Fragment) object);
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        if (this.transaction != null) {
            // The field is then cleared, so the next startUpdate or getFragment opens a fresh
            // transaction. executePendingTransactions applies the changes now, before the pager
            // asks about the pages.
            this.transaction.commitAllowingStateLoss();
            this.transaction = null;
            this.fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return getFragment(position);
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        final Fragment fragment = (Fragment) object;
        // Making the same fragment primary again changes nothing.
        if (fragment != this.currentFragment) {
            if (this.currentFragment != null) {
                this.currentFragment.setMenuVisibility(false);
                this.currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            this.currentFragment = fragment;
        }
    }
}
