/*
 * Debounced click handler that sends a network settings button tap to the classify fragment's
 * onClickSetNet; the ButterKnife binder reference is stored with the fragment.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClassifySetNetClickListener extends DebouncingOnClickListener {
    final ClassifyCenterFragment$$ViewBinder binder;
    final ClassifyCenterFragment fragment;

    ClassifySetNetClickListener(ClassifyCenterFragment$$ViewBinder binder, ClassifyCenterFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
    	fragment.onClickSetNet();
    }
}
