/*
 * Maps each view type to one AdapterDelegate, so an adapter can find an item's type, create a
 * holder for a type and bind an item through the holder's own view type. Unknown types yield
 * MAX_VALUE, null, or no binding.
 */
package cn.garnera.adapterdelegates;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * T 要适配的对象
 */

public class DelegatesManager<T> {

    private SparseArray<AdapterDelegate<T>> delegates;

    public DelegatesManager() {
        delegates = new SparseArray<>();
    }

    public final DelegatesManager<T> addDelegate(@NonNull AdapterDelegate<T> delegate) {
        // A delegate with the same view type replaces the earlier one.
        delegates.put(delegate.getViewType(), delegate);
        return this;
    }

    private DelegatesManager<T> removeDelegate(@NonNull AdapterDelegate<T> delegate) {
        AdapterDelegate<T> addDelegate = delegates.get(delegate.getViewType());
        // Removes only when the registered instance is this very delegate, so a different delegate
        // sharing the type stays.
        if (addDelegate != null && addDelegate == delegate) {
            delegates.remove(delegate.getViewType());
        }
        return this;
    }

    private DelegatesManager<T> removeDelegate(int viewType) {
        delegates.remove(viewType);
        return this;
    }

    public final void onBindViewHolder(@NonNull T item, int position, @NonNull RecyclerView.ViewHolder
            viewHolder) {
        AdapterDelegate<T> delegate = delegates.get(viewHolder.getItemViewType());
        if (delegate != null) {
            delegate.onBindViewHolder(item, position, viewHolder);
        }
    }

    public final int getItemViewType(@NonNull T t) {
        // SparseArray iterates in ascending key order, so the lowest view type whose delegate
        // accepts the item wins.
        for (int i = 0; i < delegates.size(); i++) {
            AdapterDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(t)) return delegate.getViewType();
        }
        return Integer.MAX_VALUE;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegate<T> delegate = delegates.get(viewType);
        return (delegate != null ? delegate.onCreateViewHolder(parent) : null);
    }
}
