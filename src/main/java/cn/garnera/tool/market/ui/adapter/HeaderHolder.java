/*
 * Wraps a header view handed to HeaderFooterAdapter; it is never bound, so the view keeps the
 * content its owner set.
 */
package cn.garnera.tool.market.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HeaderHolder extends RecyclerView.ViewHolder {

    final HeaderFooterAdapter adapter;

    HeaderHolder(HeaderFooterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
