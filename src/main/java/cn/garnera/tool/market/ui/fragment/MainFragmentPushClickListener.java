/*
 * Click handler that starts an update from the fragment's activity, using the fragment's
 * pushEntity cast to PushUpdateEntity.
 */
package cn.garnera.tool.market.ui.fragment;

import android.view.View;

import cn.garnera.tool.market.entity.PushUpdateEntity;
import cn.garnera.tool.market.update.UpdateManager;

final class MainFragmentPushClickListener implements View.OnClickListener {
    final MainFragment fragment;

    MainFragmentPushClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The cast throws ClassCastException if pushEntity holds another type. getActivity() is
        // null once the fragment is detached.
        UpdateManager.startUpdate(this.fragment.getActivity(), (PushUpdateEntity) this.fragment.pushEntity);
    }
}
