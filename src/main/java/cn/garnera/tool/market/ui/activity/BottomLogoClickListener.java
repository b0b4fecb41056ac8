/*
 * Butter Knife click adapter for MyGameActivity's bottom logo. The debouncing base class filters
 * rapid repeat taps and passes each accepted tap to onClickBottomLogo.
 */
package cn.garnera.tool.market.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BottomLogoClickListener extends DebouncingOnClickListener {
    final MyGameActivity$$ViewBinder binder;
    final MyGameActivity activity;

    BottomLogoClickListener(MyGameActivity$$ViewBinder binder, MyGameActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View targetView) {
        activity.onClickBottomLogo();
    }
}
