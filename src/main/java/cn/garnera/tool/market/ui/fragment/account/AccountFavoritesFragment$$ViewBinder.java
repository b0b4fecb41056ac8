/*
 * Wires an AccountFavoritesFragment to its layout. bind resolves the flipper, edit toggle, refresh
 * layout, list and bottom button into the fragment's fields. It also installs listeners on the
 * toggle, the bottom button, the no-network and error views, and the title bar. unbind nulls the
 * five view fields but leaves the listeners in place on the views.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.garnera.tool.market.R;

public class AccountFavoritesFragment$$ViewBinder<T extends cn.garnera.tool.market.ui.fragment.account.AccountFavoritesFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Every lookup here is required, so a missing id stops binding with an error that names
        // the field or method in the quoted text.
        view = finder.findRequiredView(source, R.id.fragment_account_favorites_vf, "field 'mViewFlipper'");
        target.mViewFlipper = finder.castView(view, R.id.fragment_account_favorites_vf, "field 'mViewFlipper'");
        // The toggle gets a checked-change listener rather than a click listener, so it fires on
        // any change of checked state, including a call to toggle() made from code.
        view = finder.findRequiredView(source, R.id.fragment_account_favorites_btn_edit, "field 'mEditToggleBtn' and method 'onCheckChanged'");
        target.mEditToggleBtn = finder.castView(view, R.id.fragment_account_favorites_btn_edit, "field 'mEditToggleBtn'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new cn.garnera.tool.market.ui.fragment.account.FavoritesCheckedChangeListener(
                        this,
                        target));
        view = finder.findRequiredView(source, R.id.fragment_account_favorites_refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.fragment_account_favorites_refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.fragment_account_favorites_list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.fragment_account_favorites_list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.fragment_account_favorites_btn_bottom, "field 'mBottomBtn' and method 'onClickBottom'");
        target.mBottomBtn = finder.castView(view, R.id.fragment_account_favorites_btn_bottom, "field 'mBottomBtn'");
        view.setOnClickListener(
                new cn.garnera.tool.market.ui.fragment.account.FavoritesBottomClickListener(
                        this,
                        target));
        // The no-network and error views each get their own listener object, although both lookups
        // are declared for onClickReload.
        view = finder.findRequiredView(source, R.id.fragment_account_favorites_no_network, "method 'onClickReload'");
        view.setOnClickListener(
                new cn.garnera.tool.market.ui.fragment.account.FavoritesReloadClickListener(
                        this,
                        target));
        view = finder.findRequiredView(source, R.id.fragment_account_favorites_error, "method 'onClickReload'");
        view.setOnClickListener(
                new cn.garnera.tool.market.ui.fragment.account.FavoritesRetryClickListener(
                        this,
                        target));
        view = finder.findRequiredView(source, R.id.layout_title, "method 'onClickTitle'");
        view.setOnClickListener(
                new cn.garnera.tool.market.ui.fragment.account.FavoritesTitleClickListener(
                        this,
                        target));
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the fragment's list data and adapter are left
        // untouched.
        target.mViewFlipper = null;
        target.mEditToggleBtn = null;
        target.mRefreshLayout = null;
        target.mListView = null;
        target.mBottomBtn = null;
    }
}
