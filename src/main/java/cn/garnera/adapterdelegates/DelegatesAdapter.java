/*
 * RecyclerView adapter holding a DelegatesManager; as written, its final overrides report zero
 * items and the base view type and return no holder, so RecyclerView never creates or binds a view
 * through it.
 */
package cn.garnera.adapterdelegates;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public final class DelegatesAdapter<T> extends RecyclerView.Adapter {

    protected DelegatesManager<T> delegatesManager = new DelegatesManager<>();

    @Override
    public final int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public final int getItemCount() {
        return 0;
    }
}
