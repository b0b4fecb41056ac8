/*
 * Click listener that the AddProgressWhiteListFragment binder attaches to the title back view.
 * DebouncingOnClickListener filters repeated clicks before doClick forwards to the fragment's
 * onTitleBack.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TitleBackClickListener extends DebouncingOnClickListener {

    final AddProgressWhiteListFragment$$ViewBinder binder;
    final AddProgressWhiteListFragment fragment;

    TitleBackClickListener(AddProgressWhiteListFragment$$ViewBinder binder, AddProgressWhiteListFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onTitleBack();
    }
}
