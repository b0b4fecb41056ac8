/*
 * Debounced click handler for the retry button that calls the same onClickReload as the reload
 * button; it also keeps the ButterKnife binder reference.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClassifyRetryClickListener extends DebouncingOnClickListener {
    final ClassifyCenterFragment$$ViewBinder binder;
    final ClassifyCenterFragment fragment;

    ClassifyRetryClickListener(ClassifyCenterFragment$$ViewBinder binder, ClassifyCenterFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
    	fragment.onClickReload();
    }
}
