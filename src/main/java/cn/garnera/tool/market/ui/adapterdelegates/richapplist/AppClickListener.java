/*
 * Handles a tap on one app in the horizontal app row: it records a Umeng analytics event, then
 * opens that app's detail screen by its id.
 */
package cn.garnera.tool.market.ui.adapterdelegates.richapplist;

import android.view.View;

import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.utils.Navigator;

import com.umeng.analytics.MobclickAgent;

/**
 * 应用点击监听
 */
final class AppClickListener implements View.OnClickListener {
    /**
     * Supplies the context, through its delegate, for both the analytics event and the navigation.
     */
    final Type6Adapter adapter;
    final AppResEntity app;

    AppClickListener(Type6Adapter adapter, AppResEntity app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(adapter.delegate.context, "rich_simage_napp_open_list");
        Navigator.openAppDetail(adapter.delegate.context, app.id);
    }
}
