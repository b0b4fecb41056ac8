/*
 * Applies the classify-tree server response to AppClassifyFragment. On status 0 it replaces the
 * fragment's entities with the response data, notifies the adapter, and ends both the load-more
 * and refresh indicators. Any other status, or a transport error reported through onError, goes to
 * onLoadFailed instead. The flipper switches to child 0 only when the list was empty before the
 * update, so refreshing over existing rows leaves the current child alone.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.tool.market.entity.market.AppClassifyTreeEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.util.ArrayList;
import java.util.Collection;

final class ClassifyTreeResponseCallback implements ResponseCallback {
    final AppClassifyFragment owner;

    ClassifyTreeResponseCallback(AppClassifyFragment owner) {
        this.owner = owner;
    }

    /**
     * Performs the same steps as onResponse, but takes an already typed response.
     */
    private void handleResponse(ServerResponse<ArrayList<AppClassifyTreeEntity>> serverResponse) {
        ServerResponse<ArrayList<AppClassifyTreeEntity>> result = serverResponse;
        if(serverResponse.status == 0) {
            if(this.owner.entities.size() == 0) {
                this.owner.mViewFlipper.setDisplayedChild(0);
            }

            this.owner.entities.clear();
            this.owner.entities.addAll(result.data);
            this.owner.adapter.notifyDataSetChanged();
            this.owner.mRecyclerView.setLoadingMore(false);
            this.owner.mRefreshLayout.setRefreshing(false);
        } else {
            this.owner.onLoadFailed();
        }

    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.owner.onLoadFailed();
    }

    @Override
    public final void onResponse(int requestId, Object obj) {
        // The raw ServerResponse cast and the Collection cast below let data be added without
        // generic checks, so the parsed type must match the entity list.
        ServerResponse serverResponse = (ServerResponse) obj;
        if(serverResponse.status == 0) {
            // Checked before clear, so this tests the contents from before this response.
            if(this.owner.entities.size() == 0) {
                this.owner.mViewFlipper.setDisplayedChild(0);
            }

            this.owner.entities.clear();
            this.owner.entities.addAll((Collection) serverResponse.data);
            this.owner.adapter.notifyDataSetChanged();
            this.owner.mRecyclerView.setLoadingMore(false);
            this.owner.mRefreshLayout.setRefreshing(false);
        } else {
            this.owner.onLoadFailed();
        }

    }
}
