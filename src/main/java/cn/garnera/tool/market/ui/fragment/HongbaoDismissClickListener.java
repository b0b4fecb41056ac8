/*
 * Click handler for the fragment's popup. It dismisses the popup, then calls AccessUtils.open with
 * the host activity. It shows a short toast when neither the EnvelopeService accessibility service
 * nor notification-listener access is enabled.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;
import android.widget.Toast;

import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.tool.market.service.EnvelopeService;
import cn.garnera.tool.market.utils.AccessUtils;

final class HongbaoDismissClickListener implements View.OnClickListener {
    final HongbaoFragment fragment;

    HongbaoDismissClickListener(HongbaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.popupWindow.dismiss();
        // The popup tells the user to turn the service on in the accessibility settings: open them.
        AccessUtils.open(this.fragment.hostActivity);
        // The toast appears only when both checks fail. Either permission alone is enough to stay
        // silent.
        if (!AccessUtils.isServiceEnabled(this.fragment.hostActivity, EnvelopeService.class) && !AccessUtils.isNotificationListenerEnabled(this.fragment.hostActivity)) {
            ToastUtils.showToast(this.fragment.hostActivity, "无法使用该功能", Toast.LENGTH_SHORT);
        }
    }
}
