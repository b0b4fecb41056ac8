/*
 * ButterKnife debounced click listener that calls MainGameFragment.onClickSearch. Repeated quick
 * taps are filtered out by the base class.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MainGameSearchClickListener extends DebouncingOnClickListener {
    final MainGameFragment$$ViewBinder binder;
    final MainGameFragment fragment;

    MainGameSearchClickListener(MainGameFragment$$ViewBinder binder, MainGameFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClickSearch();
    }
}
