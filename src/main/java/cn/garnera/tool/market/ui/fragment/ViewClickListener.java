/*
 * Click listener that calls AppLauncher.launch with the list fragment's host activity; what it
 * opens is decided inside AppLauncher.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import cn.garnera.lib.util.AppLauncher;

final class ViewClickListener implements View.OnClickListener {
    final BaseListFragment owner;

    ViewClickListener(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AppLauncher.launch(this.owner.hostActivity);
    }
}
