/*
 * Row holder that keeps only the Type101Delegate that created it; child views are looked up again
 * on every bind.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class Type101ViewHolder extends RecyclerView.ViewHolder {
    final Type101Delegate owner;

    Type101ViewHolder(Type101Delegate type101Delegate, View view) {
        super(view);
        this.owner = type101Delegate;
    }
}
