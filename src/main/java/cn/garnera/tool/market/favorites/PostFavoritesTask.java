/*
 * Background job that reloads the full local favorites list, serializes it with Gson as a
 * FavoritesPayload, and pushes the JSON to the server for the signed-in user. After the push it
 * posts the same FavoriteActionEvent that postChange would post, so listeners hear of the change
 * only after the upload call.
 */
package cn.garnera.tool.market.favorites;

import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.account.AccountApi;
import cn.garnera.tool.market.data.FavoritesPayload;
import cn.garnera.tool.market.entity.account.UserInfo;
import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.event.EventType;
import cn.garnera.tool.market.event.FavoriteActionEvent;

import de.greenrobot.event.EventBus;

final class PostFavoritesTask implements Runnable {

    final FavoritesManager manager;
    final int type;
    final AppResEntity[] entities;



    PostFavoritesTask(final FavoritesManager manager,
                              final int type, final AppResEntity[] entities) {
        this.manager = manager;
        this.type = type;
        this.entities = entities;
    }

    @Override
    public final void run() {
        // The whole reloaded list is sent rather than just the changed entities, so the server
        // receives the complete current set.
        FavoritesPayload array = new FavoritesPayload(manager.loadFavorites());
        String json = new com.google.gson.Gson().toJson(array);
        UserInfo info = AppContext.getInstance().getUserInfo();
        // If no user is signed in when the task runs, nothing is pushed and no event is posted.
        if (AppContext.getInstance().getUserInfo() != null) {
           AccountApi.pushFavorites(info.getSessionId(), json);
            FavoriteActionEvent e =
                new FavoriteActionEvent(true, type == 0 ? EventType.onFavorite : type);
            StringBuilder s = new StringBuilder();
            // Ids are joined as in postChange, so entities a and b give "a;b;".
            for (AppResEntity ea : entities) {
                s.append(ea.id).append(";");
            }
            e.ids = s.toString();
            EventBus.getDefault().post(e);
        }
    }
}
