/*
 * Butter Knife binder for UninstallAppFragment. bind finds the tab strip, view pager, memory text
 * and memory progress bar in the inflated view, stores them in the fragment's fields, and hooks
 * the title back view to a BackClickListener that holds the binder and the fragment. unbind clears
 * the four view fields, and the click listener stays on its view.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.widget.PagerSlidingTabStrip;

/**
 * 卸载应用
 */

public class UninstallAppFragment$$ViewBinder<T extends UninstallAppFragment> implements
        ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so the layout must provide tabStrip, view_pager,
        // memory_result, memoryProgressBar and title_back, or binding fails with the quoted name.
        view = (View) finder.findRequiredView(source, R.id.tabStrip, "field 'mTabStrip'");
        target.mTabStrip = finder.castView(view, R.id.tabStrip, "field 'mTabStrip'");
        view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = (View) finder.findRequiredView(source, R.id.memory_result, "field 'mMemoryResultText'");
        target.mMemoryResultText = finder.castView(view, R.id.memory_result, "field 'mMemoryResultText'");
        view = (View) finder.findRequiredView(source, R.id.memoryProgressBar, "field 'mMemoryProgressBar'");
        target.mMemoryProgressBar = finder.castView(view, R.id.memoryProgressBar, "field 'mMemoryProgressBar'");
        // The back view is looked up only to set its click listener, and no field keeps it.
        view = (View) finder.findRequiredView(source, R.id.title_back, "method 'onTitleBack'");
        view.setOnClickListener(new cn.garnera.tool.market.ui.fragment.optimize.BackClickListener(
                this, target));
    }

    /**
     * Nulling the fields stops the fragment from holding these views after they are released.
     */
    @Override public void unbind(T target) {
        target.mTabStrip = null;
        target.mViewPager = null;
        target.mMemoryResultText = null;
        target.mMemoryProgressBar = null;
    }
}
