/*
 * Copies the gift's code to the system clipboard as plain text with no label, shows a short toast
 * confirming the copy and records an analytics event under the adapter's context. The "clipboard"
 * service name is the one that yields a ClipboardManager, which the cast relies on.
 */
package cn.garnera.tool.market.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.market.AppGiftEntity;

import com.umeng.analytics.MobclickAgent;

final class CopyCodeClickListener implements View.OnClickListener {
	final AppGiftAdapter adapter;
	final AppGiftEntity gift;

	CopyCodeClickListener(AppGiftAdapter adapter, AppGiftEntity gift) {
		this.adapter = adapter;
		this.gift = gift;
	}

	@Override
	public final void onClick(View v) {
		((ClipboardManager) AppUtils.getSystemService("clipboard"))
				.setPrimaryClip(ClipData.newPlainText(null, this.gift.cdkey));
		ToastUtils.show(this.adapter.context, R.string.cdkey_copied_my_gift, Toast.LENGTH_SHORT);
		MobclickAgent.onEvent(this.adapter.context, "copy_gift_code_my_gift");
	}
}
