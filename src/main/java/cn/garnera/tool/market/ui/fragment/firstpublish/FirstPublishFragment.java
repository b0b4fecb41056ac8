/*
 * Screen with two tabs, hot and first-publish list, each a child fragment shown in a pager under a
 * tab strip. onCreateView inflates the layout, binds views and builds the tab adapter from the two
 * fragment class names and a title array. It then marks the first fragment visible at once, and
 * PageChangeListener does the same for each page selected later.
 */
package cn.garnera.tool.market.ui.fragment.firstpublish;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.ui.pager.FragmentTabAdapter;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.fragment.BaseStateFragment;
import cn.garnera.tool.market.ui.fragment.HostActivityFragment;
import cn.garnera.tool.market.ui.widget.PagerSlidingTabStrip;

public class FirstPublishFragment extends HostActivityFragment {

    @Bind(R.id.tab_strip)
    PagerSlidingTabStrip mTabStrip;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    FragmentTabAdapter pagerAdapter;

    @OnClick(R.id.btn_back)
    public void onBackClick() {
        hostActivity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_publish, null);
        // Binding must come before the pager setup below, which uses mViewPager and mTabStrip.
        ButterKnife.bind(this, view);

        String[] fragments = new String[]{HotFragment.class.getName(), FirstPublishListFragment.class.getName()};
        int titles = R.array.first_publish_tab_titles;

        this.pagerAdapter = new FragmentTabAdapter(this.getChildFragmentManager(),
                this.hostActivity, fragments, AppUtils.getStringArray(titles));

        this.pagerAdapter.containerId = this.mViewPager.getId();
        this.mViewPager.setAdapter(this.pagerAdapter);
        // This keeps one page on each side alive, so with two tabs both child fragments stay
        // created.
        this.mViewPager.setOffscreenPageLimit(1);
        this.mTabStrip.setViewPager(this.mViewPager);
        this.mViewPager.addOnPageChangeListener(new PageChangeListener(this));

        // 初始化当前页
        BaseStateFragment current = (BaseStateFragment) this.pagerAdapter.getFragment(0);
        // The pager does not call onPageSelected for page 0 at start, so that page is marked
        // visible here by hand.
        current.setUserVisible();

        return view;
    }

}
