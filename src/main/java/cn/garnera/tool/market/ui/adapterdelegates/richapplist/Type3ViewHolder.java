/*
 * Holds the SimpleGridView row of a type 3 item together with the delegate that created it.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 大图:包装一个grid
 */
final class Type3ViewHolder extends RecyclerView.ViewHolder {

    final Type3AdapterDelegate owner;

    Type3ViewHolder(Type3AdapterDelegate owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }
}
