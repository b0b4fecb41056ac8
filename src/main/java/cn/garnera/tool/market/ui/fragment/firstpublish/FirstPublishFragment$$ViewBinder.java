/*
 * Butterknife binder for FirstPublishFragment. bind finds the tab strip, pager and back button in
 * the inflated view, fails if any of them is missing, and gives the back button a debounced
 * listener. unbind clears only the two view fields.
 */
package cn.garnera.tool.market.ui.fragment.firstpublish;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.widget.PagerSlidingTabStrip;

public class FirstPublishFragment$$ViewBinder<T extends FirstPublishFragment> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, T target, Object source) {
        target.mTabStrip = (PagerSlidingTabStrip) finder.castView(
                (View) finder.findRequiredView(source, R.id.tab_strip, "field 'mTabStrip'"), R.id.tab_strip, "field 'mTabStrip'");
        target.mViewPager = (ViewPager) finder.castView(
                (View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
        // The description string names the handler method and appears in the error raised when the
        // back button is absent from the layout.
        View view = (View) finder.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
        view.setOnClickListener(new BackClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mTabStrip = null;
        target.mViewPager = null;
    }
}
