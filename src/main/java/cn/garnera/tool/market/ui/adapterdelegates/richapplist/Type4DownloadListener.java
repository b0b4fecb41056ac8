/*
 * Serves as the download-button callback for type-4 home entries. Each action only records a Umeng
 * analytics event through the delegate's context and has no other effect.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import cn.garnera.tool.market.ui.widget.controller.ActionCallback;

import com.umeng.analytics.MobclickAgent;

/**
 * 第四类运营位的下载按钮回调监听
 */
final class Type4DownloadListener implements ActionCallback {
    final Type4AdapterDelegate delegate;

    Type4DownloadListener(Type4AdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAction() {
        MobclickAgent.onEvent(delegate.context, "rich_image_4app_dl_add");
    }
}
