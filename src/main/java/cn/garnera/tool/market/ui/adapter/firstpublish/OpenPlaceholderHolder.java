/*
 * Holder for the header image rows of FirstPublishOpenAdapter; it only wraps the image view and
 * keeps a reference to its adapter.
 */
package cn.garnera.tool.market.ui.adapter.firstpublish;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class OpenPlaceholderHolder extends RecyclerView.ViewHolder {
    final FirstPublishOpenAdapter adapter;

    OpenPlaceholderHolder(final FirstPublishOpenAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
