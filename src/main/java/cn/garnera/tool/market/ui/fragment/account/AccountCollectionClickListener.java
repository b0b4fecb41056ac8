/*
 * Click handler whose doClick runs only for clicks that the butterknife base class lets through
 * after filtering rapid repeats, and then passes each one to the account fragment's collection
 * handler.
 */
package cn.garnera.tool.market.ui.fragment.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AccountCollectionClickListener extends DebouncingOnClickListener {
    final AccountFragment$$ViewBinder binder;
    final AccountFragment fragment;

    AccountCollectionClickListener(AccountFragment$$ViewBinder binder, AccountFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickAccountCollection();
    }
}
