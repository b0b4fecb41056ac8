/*
 * Connects the gift-list layout to MyGift2Fragment: the view flipper, swipe-refresh layout and
 * recycler view are looked up by id and stored in the fragment's fields, and six views get their
 * own click listener objects built from this binder and the target. Two pairs of views name the
 * same method in their descriptions, retry with btn_refresh and nav_hongbao with
 * btn_go_gift_center, yet each view receives a separate listener instance.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

public class MyGift2Fragment$$ViewBinder<T extends MyGift2Fragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description if an id is absent, so the layout
        // must contain all nine ids used here.
        view = finder.findRequiredView(source, R.id.viewflipper, "field 'mViewFlipper'");
        target.mViewFlipper = finder.castView(view, R.id.viewflipper, "field 'mViewFlipper'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.btn_refresh, "method 'onClickReload'");
        view.setOnClickListener(new MyGift2ReloadClickListener(this, target));
        view = finder.findRequiredView(source, R.id.retry, "method 'onClickReload'");
        view.setOnClickListener(new MyGift2RetryClickListener(this, target));
        view = finder.findRequiredView(source, R.id.net_setting, "method 'onClickSetNet'");
        view.setOnClickListener(new MyGift2SetNetClickListener(this, target));
        view = finder.findRequiredView(source, R.id.title, "method 'onClickTitle'");
        view.setOnClickListener(new MyGift2TitleClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_go_gift_center, "method 'onClickGoToGift'");
        view.setOnClickListener(new MyGift2GoToGiftClickListener(this, target));
        view = finder.findRequiredView(source, R.id.nav_hongbao, "method 'onClickGoToGift'");
        view.setOnClickListener(new MyGift2GiftButtonClickListener(this, target));
    }

    /**
     * Only the three view fields are nulled; the click listeners stay on their views.
     */
    @Override public void unbind(T target) {
        target.mViewFlipper = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
