/*
 * Wraps another adapter and places header views before its items and footer views after them.
 * Positions fall into three bands: headers, then the inner items shifted by the header count, then
 * footers. Header and footer view types encode their list index, so onCreateViewHolder can fetch
 * the exact View. These views are used as given and never bound.
 */
package cn.garnera.tool.market.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class HeaderFooterAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types are 100000 plus index and footer types 100100 plus index. Footer types are
     * accepted only below 100200, and any inner view type inside 100000–100199 would be routed to
     * a header or footer.
     */
    private static final int HEADER_TYPE_BASE = 100000;
    private static final int FOOTER_TYPE_BASE = 100100;
    private final T inner;
    private ArrayList<View> headers = new ArrayList<View>();
    private ArrayList<View> footers = new ArrayList<View>();

    public HeaderFooterAdapter(T inner) {
        this.inner = inner;
    }

    public final T getInner() {
        return inner;
    }

    public final void addFooter(View footer) {
        footers.add(footer);
    }

    public final void addHeader(View header) {
        headers.add(header);
    }

    @Override
    public final int getItemCount() {
        return inner.getItemCount() + headers.size() + footers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headers.size() || position >= headers.size() + inner.getItemCount()) {
            return;
        }

        inner.onBindViewHolder(holder, position - headers.size());
    }

    @Override
    public final int getItemViewType(int position) {
        // Example with 2 headers, 5 inner items and 1 footer, 8 positions in all: 0–1 give
        // 100000–100001, 2–6 go to inner positions 0–4, and 7 gives 100100 + (7 − 5 − 2) = 100100.
        if (position < headers.size()) {
            return HEADER_TYPE_BASE + position;
        } else if (position >= headers.size() + inner.getItemCount()) {
            return FOOTER_TYPE_BASE + (position - inner.getItemCount() - headers.size());
        } else {
            return inner.getItemViewType(position - headers.size());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE_BASE && viewType < FOOTER_TYPE_BASE) {
            View header = headers.get(viewType - HEADER_TYPE_BASE);
            return new HeaderHolder(this, header);
        } else if (viewType >= FOOTER_TYPE_BASE && viewType < FOOTER_TYPE_BASE + 100) {
            View footer = footers.get(viewType - FOOTER_TYPE_BASE);
            return new FooterHolder(this, footer);
        } else {
            return inner.onCreateViewHolder(parent, viewType);
        }
    }
}
