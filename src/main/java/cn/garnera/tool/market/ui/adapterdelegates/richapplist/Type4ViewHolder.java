/*
 * Holds the inflated type 4 row view together with the delegate that created it.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class Type4ViewHolder extends RecyclerView.ViewHolder {

    final Type4AdapterDelegate owner;

    Type4ViewHolder(Type4AdapterDelegate owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }
}
