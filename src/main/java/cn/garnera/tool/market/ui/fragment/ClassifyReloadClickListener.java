/*
 * Debounced click handler that sends a reload button tap to the classify fragment's onClickReload;
 * the ButterKnife binder reference is stored with the fragment.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClassifyReloadClickListener extends DebouncingOnClickListener {
    final ClassifyCenterFragment$$ViewBinder binder;
    final ClassifyCenterFragment fragment;

    ClassifyReloadClickListener(ClassifyCenterFragment$$ViewBinder binder, ClassifyCenterFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
    	fragment.onClickReload();
    }
}
