/*
 * Gift centre screen with four tabs in a ViewPager. The first three tabs are CardListFragment
 * pages that differ only in a "type" argument; the fourth is MyGiftFragment. The class names,
 * argument bundles and titles are parallel arrays handed to FragmentTabAdapter. Whenever a page is
 * selected, its fragment is told it is visible via setUserVisible.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.ui.pager.FragmentTabAdapter;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.widget.PagerSlidingTabStrip;

public class GiftCenterFragment extends HostActivityFragment {

    @Bind(R.id.back)
    TextView mTvTitle;

    @Bind(R.id.tab_strip)
    PagerSlidingTabStrip mTabStrip;

    @Bind(R.id.pager)
    ViewPager mViewPager;

    @OnClick(R.id.back)
    public void onBackClick(){
        hostActivity.finish();
    }

    FragmentTabAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_center, null);
        ButterKnife.bind(this, view);
        mTvTitle.setText(R.string.gift_center);

        // Index i here must match args[i] and the i-th title from gift_center_category.
        String[] classes = new String[]{
                CardListFragment.class.getName(),
                CardListFragment.class.getName(),
                CardListFragment.class.getName(),
                MyGiftFragment.class.getName(),
        };

        // Tab order is types 2, 1, 3, so tab position is not equal to type value.
        Bundle firstTabArgs = new Bundle();
        firstTabArgs.putInt("type", 2);
        Bundle secondTabArgs = new Bundle();
        secondTabArgs.putInt("type", 1);
        Bundle thirdTabArgs = new Bundle();
        thirdTabArgs.putInt("type", 3);
        Bundle[] args = new Bundle[]{
                firstTabArgs,
                secondTabArgs,
                thirdTabArgs,
                new Bundle()
        };
        String[] titles = AppUtils.getStringArray(R.array.gift_center_category);
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), hostActivity, classes, titles, args);
        pagerAdapter.containerId = mViewPager.getId();
        mViewPager.setAdapter(pagerAdapter);
        // With four pages and a limit of 3, every page stays alive once created.
        mViewPager.setOffscreenPageLimit(3);
        mTabStrip.setViewPager(mViewPager);

        // The cast assumes every page, including MyGiftFragment, is a BaseStateFragment.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                BaseStateFragment fragment = (BaseStateFragment)pagerAdapter.getFragment(position);
                fragment.setUserVisible();
            }
        });
        ((BaseStateFragment)pagerAdapter.getFragment(0)).setUserVisible();
        return view;
    }
}
