/*
 * Reports the "app_detail_add_dl" analytics event through MobclickAgent whenever the add-download
 * action fires, using the detail fragment's host activity as the context.
 */
package cn.garnera.tool.market.ui.fragment;

import com.umeng.analytics.MobclickAgent;

import cn.garnera.tool.market.ui.widget.controller.ActionCallback;

final class AddDownloadListener implements ActionCallback {
    final AppDetailFragment fragment;

    AddDownloadListener(AppDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        MobclickAgent.onEvent(fragment.hostActivity, "app_detail_add_dl");
    }
}
