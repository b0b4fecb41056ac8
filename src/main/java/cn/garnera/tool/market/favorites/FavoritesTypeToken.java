package cn.garnera.tool.market.favorites;

import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.util.ArrayList;

final class FavoritesTypeToken
    extends com.a.a.c.a_2<ServerResponse<ArrayList<AppResEntity>>> {

    final FavoritesFetchTask owner;



    FavoritesTypeToken(final FavoritesFetchTask owner) {
        this.owner = owner;
    }
}
