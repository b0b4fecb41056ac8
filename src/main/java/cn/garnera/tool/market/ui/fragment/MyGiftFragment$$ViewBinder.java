/*
 * Connects the signed-in gift layout to MyGiftFragment: five views, including two refresh layouts
 * and the refresh banner, are looked up by id and stored in the fragment's fields, and five views
 * get separate click listener objects built from this binder and the target. retry and btn_refresh
 * both name onClickReload in their descriptions, yet each gets its own listener instance.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

public class MyGiftFragment$$ViewBinder<T extends MyGiftFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description if an id is missing, so the layout
        // must contain all ten ids used here.
        view = finder.findRequiredView(source, R.id.viewflipper, "field 'mViewFlipper'");
        target.mViewFlipper = finder.castView(view, R.id.viewflipper, "field 'mViewFlipper'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh2, "field 'mRefreshLayout2'");
        target.mRefreshLayout2 = finder.castView(view, R.id.swipe_refresh2, "field 'mRefreshLayout2'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'mLayoutRefresh'");
        target.mLayoutRefresh = finder.castView(view, R.id.refresh, "field 'mLayoutRefresh'");
        view = finder.findRequiredView(source, R.id.btn_close, "method 'onClickRefreshClose'");
        view.setOnClickListener(new MyGiftCloseRefreshListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_refresh, "method 'onClickReload'");
        view.setOnClickListener(new MyGiftReloadClickListener(this, target));
        view = finder.findRequiredView(source, R.id.retry, "method 'onClickReload'");
        view.setOnClickListener(new MyGiftRetryClickListener(this, target));
        view = finder.findRequiredView(source, R.id.net_setting, "method 'onClickSetNet'");
        view.setOnClickListener(new MyGiftSetNetClickListener(this, target));
        view = finder.findRequiredView(source, R.id.navigation, "method 'onClickLogin'");
        view.setOnClickListener(new MyGiftLoginClickListener(this, target));
    }

    /**
     * Clears all five bound fields; the click listeners set in bind are not removed.
     */
    @Override public void unbind(T target) {
        target.mViewFlipper = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mRefreshLayout2 = null;
        target.mLayoutRefresh = null;
    }
}
