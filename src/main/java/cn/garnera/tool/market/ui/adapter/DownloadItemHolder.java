/*
 * Plain view holder for DownloadAdapter rows that also keeps a reference to the adapter that
 * created it.
 */
package cn.garnera.tool.market.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DownloadItemHolder extends RecyclerView.ViewHolder {

    final DownloadAdapter adapter;

    DownloadItemHolder(DownloadAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
