/*
 * A debounced click handler created by the memory fragment's view binder. Each click it accepts is
 * forwarded to MemoryOptimizeFragment.onTitleBack.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MemoryTitleBackClickListener extends DebouncingOnClickListener {
    final MemoryOptimizeFragment$$ViewBinder binder;
    final MemoryOptimizeFragment fragment;

    MemoryTitleBackClickListener(MemoryOptimizeFragment$$ViewBinder binder, MemoryOptimizeFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        fragment.onTitleBack();
    }
}
