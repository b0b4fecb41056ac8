/*
 * Hosts a two-tab pager that binds a third-party login to an account, with one tab for a new user
 * and one for an existing user. onCreateView inflates and binds the views, then reads the name,
 * open id and access token from the arguments. It then builds the tab adapter, connects it to the
 * pager and the tab strip, and marks the first tab as visible. The open id and access token
 * getters expose the values read here, and those fields stay null until onCreateView has run.
 */
package cn.garnera.tool.market.ui.fragment.account;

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

/**
 * 账户绑定页
 * <p/>
 * 绑定：用户昵称、QQUid、QQ三方登录凭证
 */
public class AccountBindFragment extends HostActivityFragment {

    public static final String ARG_NAME = "name";
    public static final String ARG_OPENID = "openid";
    public static final String ARG_ACCESS_TOKEN = "access_token";
    FragmentTabAdapter pagerAdapter;
    @Bind(R.id.fragment_account_bind_tabs)
    PagerSlidingTabStrip mTabStrip;
    @Bind(R.id.fragment_account_bind_pager)
    ViewPager mViewPager;
    private String mName;
    private String mOpenId;
    private String mAccessToken;


    public final String getOpenId() {
        return mOpenId;
    }

    public final String getAccessToken() {
        return mAccessToken;
    }

    private String getName() {
        return mName;
    }

    @OnClick(R.id.layout_title)
    void onClickTitle() {
        hostActivity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_account_bind, null);
        ButterKnife.bind(this, view);

        // Each cast needs the argument to be stored as a String; any other type throws a
        // ClassCastException here.
        mName = (String) getArgument(ARG_NAME);
        mOpenId = (String) getArgument(ARG_OPENID);
        mAccessToken = (String) getArgument(ARG_ACCESS_TOKEN);

        final String[] classNames = {BindNewUserFragment.class.getCanonicalName(),
                BindOldUserFragment.class.getCanonicalName()};
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), hostActivity,
                classNames, AppUtils.getStringArray(R.array.qq_fragment_tab_titles), null);
        // The adapter is given the pager's view id before it is attached to the pager.
        pagerAdapter.containerId = mViewPager.getId();
        mViewPager.setAdapter(pagerAdapter);
        // With two tab classes the limit is 2 - 1 = 1, so the pager keeps both tab fragments alive
        // instead of recreating one on each switch.
        mViewPager.setOffscreenPageLimit(classNames.length - 1);
        mTabStrip.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new AccountBindPageChangeListener(this));
        // 第一个为当前选中，可视
        ((BaseStateFragment) pagerAdapter.getFragment(0)).setUserVisible();

        return view;
    }
}
