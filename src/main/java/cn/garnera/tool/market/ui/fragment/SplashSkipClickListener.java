package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SplashSkipClickListener extends DebouncingOnClickListener {
    final SplashFragment$$ViewBinder binder;
    final SplashFragment fragment;

    SplashSkipClickListener(SplashFragment$$ViewBinder binder, SplashFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onClickSkip();
    }
}
