/*
 * A debounced click handler created by the storage fragment's view binder. It passes the clicked
 * view to StorageOptimizeFragment.onClick, the same target used by the first and second storage
 * listeners.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class StorageThirdClickListener extends DebouncingOnClickListener {
    final StorageOptimizeFragment$$ViewBinder binder;
    final StorageOptimizeFragment fragment;

    StorageThirdClickListener(StorageOptimizeFragment$$ViewBinder binder, StorageOptimizeFragment fragment) {
        super();
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        fragment.onClick(view);
    }
}
