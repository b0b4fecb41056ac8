/*
 * Butter Knife click adapter for MyGameActivity's top content. The debouncing base class filters
 * rapid repeat taps and passes each accepted tap to onClickTopContent.
 */
package cn.garnera.tool.market.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TopContentClickListener extends DebouncingOnClickListener {
    final MyGameActivity$$ViewBinder binder;
    final MyGameActivity activity;

    TopContentClickListener(MyGameActivity$$ViewBinder binder, MyGameActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View targetView) {
        activity.onClickTopContent();
    }
}
