/*
 * Gives RecyclerView lists a shared adapter: it inflates the layout id passed to the constructor
 * for every row, hands each row and its item to bindItem, which subclasses override, and wires
 * click and long-click callbacks only when they have been set.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public class BaseListAdapter<T> extends Adapter {
	protected Context context;
	public ItemClickCallback itemClickListener;
	ItemLongClickCallback itemLongClickListener;
	protected int layoutId;
	protected ArrayList<T> items;

	public BaseListAdapter(Context context, ArrayList<T> items, int layoutId) {
		this.context = context;
		this.items = items;
		this.layoutId = layoutId;
	}

	private static void noop() {
	}

	private void setOnItemClickListener(ItemClickCallback itemClickCallback) {
		this.itemClickListener = itemClickCallback;
	}

	private void setOnItemLongClickListener(ItemLongClickCallback callback) {
		this.itemLongClickListener = callback;
	}

	public void bindItem(ViewHolder holder, T item, int position) {
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// The listeners capture the position at bind time, so after the list changes the adapter
		// must be notified for taps to report the right index.
		bindItem(holder, this.items.get(position), position);
		if (this.itemClickListener != null) {
			holder.itemView.setOnClickListener(new ItemClickListener(this, position));
		}
		if (this.itemLongClickListener != null) {
			holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, position));
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row to its parent itself.
		return new BaseViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false));
	}
}
