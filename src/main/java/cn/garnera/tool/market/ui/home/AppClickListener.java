/*
 * Click handler that opens the detail screen for the one entity it captured, passing that entity's
 * id and the captured context to the navigator.
 */
package cn.garnera.tool.market.ui.home;

import android.content.Context;
import android.view.View;

import cn.garnera.tool.market.entity.market.AppFirstPublishHotEntity;
import cn.garnera.tool.market.utils.Navigator;

final class AppClickListener implements View.OnClickListener {
	final AppFirstPublishHotEntity entity;
	final Context context;

	AppClickListener(Context context, AppFirstPublishHotEntity entity) {
		this.context = context;
		this.entity = entity;
	}

	@Override
	public final void onClick(View view) {
		Navigator.openAppDetail(context, entity.id);
	}
}
