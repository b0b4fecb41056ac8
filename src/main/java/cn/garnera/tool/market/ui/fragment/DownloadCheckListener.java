/*
 * Keeps the favorites in step with a submit state. enableChecked adds the fragment's current app
 * detail through FavoritesManager, disableChecked removes it, and other states change nothing.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.favorites.FavoritesManager;
import cn.garnera.tool.market.ui.widget.SubmitState;
import cn.garnera.tool.market.ui.widget.SubmitStateChecker;

final class DownloadCheckListener implements SubmitStateChecker {
    final AppDetailFragment fragment;

    DownloadCheckListener(AppDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean check(SubmitState state) {
        if (state == SubmitState.enableChecked) {
            FavoritesManager.getInstance().add(true, true, fragment.appDetail);
        } else if (state == SubmitState.disableChecked) {
            FavoritesManager.getInstance().remove(true, fragment.appDetail);
        }
        // Returns true for every state, including those that change nothing.
        return true;
    }
}
