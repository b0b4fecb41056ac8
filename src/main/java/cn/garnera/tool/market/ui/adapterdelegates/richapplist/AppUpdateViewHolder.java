/*
 * Row holder that keeps only the update delegate that created it; child views are looked up again
 * on every bind.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AppUpdateViewHolder extends RecyclerView.ViewHolder {
    final AppUpdateDelegate owner;

    AppUpdateViewHolder(AppUpdateDelegate appUpdateDelegate, View view) {
        super(view);
        this.owner = appUpdateDelegate;
    }
}
