/*
 * Forwards a click on the title to AlphaTitleLayout.onClickTitle, through ButterKnife's
 * DebouncingOnClickListener, which suppresses rapid repeat clicks.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 final class TitleClickListener extends DebouncingOnClickListener {
    final AlphaTitleLayout$$ViewBinder binder;
    final AlphaTitleLayout target;

    TitleClickListener(AlphaTitleLayout$$ViewBinder binder, AlphaTitleLayout target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        target.onClickTitle();
    }
}
