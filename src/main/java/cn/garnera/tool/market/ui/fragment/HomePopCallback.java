/*
 * Handles the home pop-up request. The raw result is cast to ServerResponse, and its HomePopEntity
 * is handed to the fragment's insertPopItem. Errors are ignored.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.tool.market.entity.market.ServerResponse;
import cn.garnera.tool.market.entity.market.home.HomePopEntity;

final class HomePopCallback implements ResponseCallback {
    final MainHomeFragment fragment;

    HomePopCallback(MainHomeFragment fragment) {
        this.fragment = fragment;
    }

    private void handlePopResponse(ServerResponse<HomePopEntity> response) {
        // Only a server status of 0 with non-null data is inserted. Any other status, or an empty
        // payload, leaves the home list unchanged.
        if (response.status == 0 && response.data != null) {
            this.fragment.insertPopItem(response.data);
        }
    }

    @Override
    public final void onResponse(int statusCode, Object result) {
        handlePopResponse((ServerResponse) result);
    }

    @Override
    public final void onError(ErrorInfo error) {
    }
}
