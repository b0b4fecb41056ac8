/*
 * Download callback that sends an analytics event named by the adapter's eventTag, with the
 * adapter's context, each time the action fires.
 */
package cn.garnera.tool.market.ui.adapter;

import com.umeng.analytics.MobclickAgent;

import cn.garnera.tool.market.ui.widget.controller.ActionCallback;

final class EventTrackListener implements ActionCallback {

    final SimilarAppAdapter adapter;

    EventTrackListener(SimilarAppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAction() {
        MobclickAgent.onEvent(adapter.context, adapter.eventTag);
    }

}
