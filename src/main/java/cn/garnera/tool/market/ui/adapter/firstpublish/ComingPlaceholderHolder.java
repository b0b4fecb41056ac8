/*
 * Holder for the header image rows of FirstPublishComingAdapter; it only wraps the view and keeps
 * a reference to the adapter.
 */
package cn.garnera.tool.market.ui.adapter.firstpublish;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ComingPlaceholderHolder extends RecyclerView.ViewHolder {
    final FirstPublishComingAdapter adapter;

    ComingPlaceholderHolder(final FirstPublishComingAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
