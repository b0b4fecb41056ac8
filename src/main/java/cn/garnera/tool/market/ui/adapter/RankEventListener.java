/*
 * Download-action callback that logs the adapter's eventName as an analytics event through
 * MobclickAgent, reading the name when the action fires.
 */
package cn.garnera.tool.market.ui.adapter;

import cn.garnera.tool.market.ui.widget.controller.ActionCallback;

import com.umeng.analytics.MobclickAgent;

final class RankEventListener
    implements ActionCallback
{
    final RankAdapter2 adapter;

    RankEventListener(RankAdapter2 rankadapter2)
    {
        adapter = rankadapter2;
    }

    @Override
    public final void onAction()
    {
        MobclickAgent.onEvent(adapter.context, adapter.eventName);
    }
}
