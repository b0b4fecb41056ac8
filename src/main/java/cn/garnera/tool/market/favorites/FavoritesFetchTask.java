/*
 * Background job that builds a typed request for the signed-in user's favorites, with the current
 * session id in the query string, and enqueues it with RequestExecutor. FavoritesFetchCallback
 * then merges the parsed result into FavoritesManager.
 */
package cn.garnera.tool.market.favorites;

import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.lib.http.request.TypedRequest;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

final class FavoritesFetchTask implements Runnable {

    final FavoritesManager owner;



    FavoritesFetchTask(final FavoritesManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The TypeToken subclass captures the full generic type
        // ServerResponse<ArrayList<AppResEntity>> so the response can be parsed into it.
        final Type type = new FavoritesTypeToken(this).getType();
        final TypedRequest<ServerResponse<ArrayList<AppResEntity>>>
            request = new TypedRequest<ServerResponse<ArrayList<AppResEntity>>>(type);
        // Needs a signed-in user because getUserInfo() is dereferenced here; refresh only
        // schedules this task when it is non-null.
        request.setUrl("http://android.api.market.example/favorites/get?sessionId="
            + AppContext.getInstance().getUserInfo().getSessionId());
        request.setTag(this);
        request.setCallback(new FavoritesFetchCallback(this));
        RequestExecutor.getInstance().enqueue(request);
    }
}
