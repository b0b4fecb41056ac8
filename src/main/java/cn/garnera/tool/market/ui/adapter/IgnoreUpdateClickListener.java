/*
 * Click handler for the "more" row of RelatedAppsAdapter: it logs the open_app_ignore_update
 * analytics event, then calls BackActivity.start2 with the adapter's context and
 * RecyclerListFragment.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.Context;
import android.view.View;

import cn.garnera.tool.market.ui.activity.BackActivity;
import cn.garnera.tool.market.ui.fragment.RecyclerListFragment;

import com.umeng.analytics.MobclickAgent;

final class IgnoreUpdateClickListener implements View.OnClickListener {

    final RelatedAppsAdapter adapter;

    IgnoreUpdateClickListener(RelatedAppsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Context context = adapter.context;
        MobclickAgent.onEvent(context, "open_app_ignore_update");
        BackActivity.start2(context, RecyclerListFragment.class);
    }

}
