/*
 * Logs one analytics event whenever a grid cell's download button reports an action, using the
 * owning delegate's context.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import cn.garnera.tool.market.ui.widget.controller.ActionCallback;

import com.umeng.analytics.MobclickAgent;

final class AppGridDownloadListener implements ActionCallback {
    final AppGridAdapterDelegate owner;

    AppGridDownloadListener(AppGridAdapterDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        MobclickAgent.onEvent(owner.context, "rich_8app_dl_add");
    }
}
