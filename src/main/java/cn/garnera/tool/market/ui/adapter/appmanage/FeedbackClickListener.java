/*
 * Click handler for the button in the non-compact selectable header; it calls Navigator.openCourse
 * with the adapter's context.
 */
package cn.garnera.tool.market.ui.adapter.appmanage;

import android.view.View;

import cn.garnera.tool.market.utils.Navigator;

final class FeedbackClickListener implements View.OnClickListener {
    final AppListAdapter2 adapter;

    FeedbackClickListener(AppListAdapter2 appListAdapter2) {
        this.adapter = appListAdapter2;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openCourse(this.adapter.context);
    }
}
