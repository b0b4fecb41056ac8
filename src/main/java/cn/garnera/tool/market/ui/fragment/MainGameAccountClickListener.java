/*
 * ButterKnife debounced click listener that calls MainGameFragment.onClickAccount. Rapid repeat
 * taps are dropped by the base class.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MainGameAccountClickListener extends DebouncingOnClickListener {
    final MainGameFragment$$ViewBinder binder;
    final MainGameFragment fragment;

    MainGameAccountClickListener(MainGameFragment$$ViewBinder binder, MainGameFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClickAccount();
    }
}
