/*
 * Asks the user, through a message dialog built on the download adapter's context, to confirm
 * clearing every upgradable entry; only the positive button, handled by ClearAllConfirmListener,
 * performs the removal.
 */
package cn.garnera.tool.market.ui.adapter;

import android.view.View;

import cn.garnera.tool.market.R;
import cn.garnera.tool.market.ui.widget.dialog.MessageDialog;

final class ClearAllClickListener implements View.OnClickListener {
	final DownloadAdapter.HeaderViewHolder holder;

	ClearAllClickListener(DownloadAdapter.HeaderViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		MessageDialog dialog = new MessageDialog(this.holder.adapter.context);
		dialog.setTitle(R.string.clean_confirm);
		dialog.setMessageRes(R.string.sure_clean_upgradables);
		dialog.setNegativeText();
		dialog.addPositiveButton(new ClearAllConfirmListener(this));
		dialog.show();
	}
}
