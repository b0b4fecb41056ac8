/*
 * Response callback for one classify list request: listType 1 fills the soft list, 2 fills the
 * game list, and any other value is ignored. A status of 0 copies the data into the matching list,
 * notifies its adapter and reports the finished type. A nonzero status or a network error calls
 * the fragment's isLoaded.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.tool.market.entity.market.AppClassifyEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.util.ArrayList;
import java.util.Collection;

final class ClassifyLoadCallback implements ResponseCallback {
    final ClassifyCenterFragment fragment;
    final int listType;

    ClassifyLoadCallback(ClassifyCenterFragment fragment, int listType) {
        this.fragment = fragment;
        this.listType = listType;
    }

    @Override
    public final void onResponse(int code, Object resp) {
        // Assumes the response is a ServerResponse; any other object throws ClassCastException
        // here.
        ServerResponse response = (ServerResponse)resp;
        handleResponse(response);
    }

    @Override
    public final void onError(ErrorInfo error) {
        fragment.isLoaded();
    }

    private void handleResponse(ServerResponse<ArrayList<AppClassifyEntity>> response) {
        if (response.status == 0) {
          // Checked before this list is filled: when the soft response arrives while the game list
          // is still empty, the flipper moves to child 0.
          if ((fragment.softEntities.size() == 0) || (fragment.gameEntities.size() == 0))
            fragment.mViewFlipper.setDisplayedChild(0);
          if (listType == 1) {
            fragment.softEntities.clear();
            // Clears the list first and then adds the data, so a refresh replaces the entries
            // instead of duplicating them.
            fragment.softEntities.addAll((Collection)response.data);
            fragment.softsAdapter.notifyDataSetChanged();
            fragment.mSoftsListView.setLoadingMore(false);
            fragment.onLoadFinished(1);
            return;
          }
            if (listType == 2) {
                fragment.gameEntities.clear();
                fragment.gameEntities.addAll((Collection)response.data);
                fragment.gamesAdapter.notifyDataSetChanged();
                fragment.mGamesListView.setLoadingMore(false);
                fragment.onLoadFinished(2);
                return;
            }
            return;
        }
        fragment.isLoaded();
    }
}
