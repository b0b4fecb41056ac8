/*
 * Plain holder for a ClassifyAdapter card; it keeps the adapter but caches no views.
 */
package cn.garnera.tool.market.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ClassifyHolder extends RecyclerView.ViewHolder {

    final ClassifyAdapter adapter;

    ClassifyHolder(ClassifyAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
