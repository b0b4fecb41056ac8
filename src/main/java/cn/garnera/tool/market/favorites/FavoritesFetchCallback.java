/*
 * Handles the server reply to a favorites fetch. On status 0 it adds every returned remote
 * favorite to FavoritesManager without syncing back, then posts a SYNCED change. Any other status,
 * and any network error, leaves the local favorites untouched.
 */
package cn.garnera.tool.market.favorites;

import cn.garnera.lib.http.response.ErrorInfo;
import cn.garnera.lib.http.response.ResponseCallback;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;
import cn.garnera.tool.market.event.EventType;

import java.util.ArrayList;

final class FavoritesFetchCallback implements ResponseCallback {

    final FavoritesFetchTask owner;



    FavoritesFetchCallback(final FavoritesFetchTask owner) {
        this.owner = owner;
    }

    /**
     * 数据处理
     *
     * @param response
     */
    private static void handleResponse(ServerResponse<ArrayList<AppResEntity>> response) {
        if (response.status == 0) {
            if ((null != response.data) && response.data.size() > 0) { // 有远程收藏
                for (AppResEntity entity : response.data) {
                    // addQuietly skips entries whose id is already cached, so remote favorites
                    // that are already local are not duplicated.
                    FavoritesManager.getInstance().addQuietly(entity);
                }
            }
            // Posted even when the server returned no entries, so listeners still learn that the
            // sync finished.
            FavoritesManager.getInstance().postChange(EventType.SYNCED);
        } else {
            // do nothing.
        }
    }

    @Override
    public final void onResponse(final int state, final Object info) {
        // The object is cast to the same generic type that FavoritesFetchTask passed to the
        // request through its type token.
        handleResponse((ServerResponse<ArrayList<AppResEntity>>) info);
    }

    @Override
    public final void onError(final ErrorInfo info) {
        // do nothing.
    }
}
