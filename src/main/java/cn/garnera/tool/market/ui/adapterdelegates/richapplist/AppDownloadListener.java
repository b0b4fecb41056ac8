/*
 * Serves as the callback for each download button in the horizontal app row. When a button acts,
 * it only records a Umeng analytics event, using the context reached through the adapter's
 * delegate.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import cn.garnera.tool.market.ui.widget.controller.ActionCallback;

import com.umeng.analytics.MobclickAgent;

/**
 * 下载监听
 */
final class AppDownloadListener implements ActionCallback {
    final Type6Adapter adapter;

    AppDownloadListener(Type6Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAction() {
        MobclickAgent.onEvent(adapter.delegate.context, "rich_simage_napp_dl_add");
    }
}
