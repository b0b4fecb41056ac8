/*
 * Click handler built on ButterKnife's DebouncingOnClickListener, so clicks arrive through
 * doClick; it forwards a back button tap to the classify fragment's onBackClick and keeps the
 * binder reference alongside.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClassifyBackClickListener extends DebouncingOnClickListener {
    final ClassifyCenterFragment$$ViewBinder binder;
    final ClassifyCenterFragment fragment;

    ClassifyBackClickListener(ClassifyCenterFragment$$ViewBinder binder, ClassifyCenterFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
    	fragment.onBackClick();
    }
}
