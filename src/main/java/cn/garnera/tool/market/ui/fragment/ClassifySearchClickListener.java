/*
 * Debounced click handler that sends a search button tap to the classify fragment's onSearchClick;
 * the ButterKnife binder reference is stored with the fragment.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClassifySearchClickListener extends DebouncingOnClickListener {
    final ClassifyCenterFragment$$ViewBinder binder;
    final ClassifyCenterFragment fragment;

    ClassifySearchClickListener(ClassifyCenterFragment$$ViewBinder binder, ClassifyCenterFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
    	fragment.onSearchClick();
    }
}
