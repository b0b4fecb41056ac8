package cn.garnera.adapterdelegates;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * AbstractAdapterDelegate with getType() and a second pair of names for creating and binding:
 * a subclass overrides either onCreateViewHolder/onBindViewHolder or
 * createViewHolder/bindViewHolder.
 *
 * T 需要适配的对象
 */
public abstract class AbsAdapterDelegate<T> extends AbstractAdapterDelegate<T> {

    public AbsAdapterDelegate(int type) {
        super(type);
    }

    public int getType() {
        return getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull T t, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindViewHolder(t, position, holder);
    }

    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return null;
    }

    public void bindViewHolder(@NonNull T t, int position, @NonNull RecyclerView.ViewHolder holder) {
    }
}
