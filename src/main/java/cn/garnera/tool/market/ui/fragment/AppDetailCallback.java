/*
 * Handles the result of the app detail request. A response with status 0 stores its data on the
 * fragment and then fills the views. An error switches the fragment's view flipper to child index
 * 2.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.tool.market.entity.market.AppDetailEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

final class AppDetailCallback implements ResponseCallback {
    final AppDetailFragment fragment;

    AppDetailCallback(AppDetailFragment fragment) {
        this.fragment = fragment;
    }

    private void applyDetail(ServerResponse<AppDetailEntity> response) {
        // Any non-zero status leaves the stored detail and the flipper as they were.
        if (response.status == 0) {
            fragment.appDetail = response.data;
            // The detail is stored first because populateDetail reads it from the fragment.
            fragment.populateDetail();
        }
    }

    @Override
    public void onResponse(int code, Object response) {
        applyDetail((ServerResponse<AppDetailEntity>) response);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        fragment.mViewFlipper.setDisplayedChild(2);
    }
}
