/*
 * Debounced click handler made by the login fragment's view binder; each click that the
 * butterknife base class lets through is passed to the login fragment's onClickTitle.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LoginTitleClickListener extends DebouncingOnClickListener {
    final AccountLoginFragment$$ViewBinder binder;
    final AccountLoginFragment fragment;

    LoginTitleClickListener(AccountLoginFragment$$ViewBinder binder, AccountLoginFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickTitle();
    }
}
