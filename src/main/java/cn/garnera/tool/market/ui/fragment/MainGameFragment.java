/*
 * Shows a three-page swipeable pager under a search bar and an account icon, with a tab strip
 * linked to the pager. onCreateView inflates the layout, binds views through ButterKnife, and
 * builds a FragmentTabAdapter from three fragment class names, a title array and one argument
 * bundle per tab. It then attaches the adapter, the tab strip and a page-change listener. The
 * search bar opens search with the word currently shown, and the account icon opens the account
 * screen, both through Navigator with the host activity.
 */
package cn.garnera.tool.market.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.ui.pager.FragmentTabAdapter;
import cn.garnera.lib.util.BitmapUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.widget.PagerSlidingTabStrip;
import cn.garnera.tool.market.ui.widget.controller.WordEdit;
import cn.garnera.tool.market.utils.Navigator;

public class MainGameFragment extends HostActivityFragment {

    @Bind(R.id.tabstrip)
    PagerSlidingTabStrip mTabStrip;
    @Bind(R.id.vPages)
    ViewPager mViewPager;
    FragmentTabAdapter pagerAdapter;
    @Bind(R.id.tv_search)
    WordEdit mTvSearch;
    @Bind(R.id.layout_search)
    LinearLayout mLayoutSearch;
    int currentPage = 0;

    /**
     * Returns the int field currentPage, not a boolean.
     */
    final public int isLoaded() {
        return currentPage;
    }

    /**
     * Builds three bundles, one for each fragment class listed in onCreateView, and each sets type
     * to 2.
     */
    protected Bundle[] buildTabArgs() {
        Bundle args0 = new Bundle();
        args0.putInt("type", 2);
        Bundle args1 = new Bundle();
        args1.putInt("type", 2);
        Bundle args2 = new Bundle();
        args2.putInt("type", 2);
        return new Bundle[]{args0, args1, args2};
    }

    @OnClick(R.id.imageView_user)
    public void onClickAccount() {
        Navigator.openAccount(hostActivity);
    }

    @OnClick(R.id.layout_search)
    public void onClickSearch() {
        Navigator.openSearch(hostActivity, mTvSearch.getCurrentWord());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null parent means the layout's root layout params are not applied when it is inflated.
        View view = inflater.inflate(R.layout.fragment_main_market, null);
        ButterKnife.bind(this, view);
        // The same light grey is passed for both selector colours, so the search bar looks the
        // same whichever state the selector picks, with 2 dp rounded corners.
        mLayoutSearch.setBackgroundDrawable(BitmapUtils.createRoundRectSelector(0xfff0f0f0, 0xfff0f0f0, AppUtils.dipToPx(2)));
        String fragments[] = new String[]{
                BestListFragment.class.getCanonicalName(),
                AppClassifyFragment.class.getCanonicalName(),
                RankListFragment.class.getCanonicalName(),
        };
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), hostActivity, fragments, AppUtils.getStringArray(R.array.array_tab_game), buildTabArgs());
        pagerAdapter.containerId = mViewPager.getId();
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 2 with only three pages keeps all three tab fragments alive once created;
        // from page 0, pages 1 and 2 are both retained.
        mViewPager.setOffscreenPageLimit(2);
        // attach the tab strip to the pager
        mTabStrip.setViewPager(mViewPager);
        // ViewPager does not report the initial page as a change, so after the listener is added
        // the first tab's fragment is marked visible directly.
        mViewPager.addOnPageChangeListener(new MainGamePageChangeListener(this));
        ((BaseStateFragment) pagerAdapter.getFragment(0)).setUserVisible();
        return view;
    }

}
