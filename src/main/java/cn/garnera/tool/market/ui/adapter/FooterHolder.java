/*
 * Wraps a footer view handed to HeaderFooterAdapter; that adapter never binds it, so the view
 * shows what its owner set.
 */
package cn.garnera.tool.market.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FooterHolder extends RecyclerView.ViewHolder {

    final HeaderFooterAdapter adapter;

    FooterHolder(HeaderFooterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
