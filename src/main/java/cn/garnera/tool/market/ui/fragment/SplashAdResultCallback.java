/*
 * Handles the splash-ad request. On a success status, the first ad in data becomes the fragment's
 * adEntity and is stored under the ad_cache key of the config preferences. A reported total of
 * zero removes that key. A failed status or a network error leaves both adEntity and the stored ad
 * as they were.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.lib.util.PreferenceStore;
import cn.garnera.tool.market.entity.market.ServerResponse;
import cn.garnera.tool.market.entity.market.SplashAdEntity;

import java.util.ArrayList;

final class SplashAdResultCallback implements ResponseCallback {
    final SplashFragment fragment;

    SplashAdResultCallback(SplashFragment fragment) {
        this.fragment = fragment;
    }

    private void handleResponse(ServerResponse<ArrayList<SplashAdEntity>> response) {
        if (response.status == 0) {
            if (response.data != null && response.data.size() > 0) {
                fragment.adEntity = (response.data.get(0));
                PreferenceStore.putObject("config", "ad_cache", fragment.adEntity);
            }
            if (response.total == 0)
                PreferenceStore.remove("config", "ad_cache");
        }
    }

    @Override
    public final void onResponse(int state, Object data) {
        ServerResponse<ArrayList<SplashAdEntity>> result = (ServerResponse<ArrayList<SplashAdEntity>>) data;
        if (result.status == 0) {
            // An empty or null data list skips the store, so an earlier cached ad survives unless
            // total is 0.
            if (result.data != null && result.data.size() > 0) {
                fragment.adEntity = result.data.get(0);
                PreferenceStore.putObject("config", "ad_cache", fragment.adEntity);
            }
            // This runs after the store above, so a zero total always ends with no cached ad, even
            // if data held an entry. adEntity itself stays set in that case.
            if (result.total == 0)
                PreferenceStore.remove("config", "ad_cache");
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
    }
}
