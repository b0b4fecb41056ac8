/*
 * Gson TypeToken subclass that fixes ServerResponse<ArrayList<AppResEntity>> as its captured type,
 * so FavoritesFetchTask can build its typed request; the owner field is stored but not read by
 * this class.
 */
package cn.garnera.tool.market.favorites;

import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.util.ArrayList;

final class FavoritesTypeToken
    extends com.google.gson.reflect.TypeToken<ServerResponse<ArrayList<AppResEntity>>> {

    final FavoritesFetchTask owner;



    FavoritesTypeToken(final FavoritesFetchTask owner) {
        this.owner = owner;
    }
}
