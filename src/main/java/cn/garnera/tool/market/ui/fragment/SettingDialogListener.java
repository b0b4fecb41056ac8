/*
 * Dialog button handler that ignores which dialog was clicked and calls AccessUtils.open with the
 * settings fragment's host activity.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.ui.widget.dialog.BaseDialog;
import cn.garnera.tool.market.ui.widget.dialog.ButtonClickListener;
import cn.garnera.tool.market.utils.AccessUtils;

final class SettingDialogListener implements ButtonClickListener {
    final SettingFragment fragment;

    SettingDialogListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(BaseDialog dialog) {
        AccessUtils.open(fragment.hostActivity);
    }
}
