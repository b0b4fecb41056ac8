/*
 * TypeToken subclass that captures the full generic type, a server response wrapping a list of app
 * entries, so Gson can deserialize into it.
 */
package cn.garnera.tool.market.ui.activity;

import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class LoadGamesCallback extends TypeToken<ServerResponse<ArrayList<AppResEntity>>> {

    final MyGameActivity activity;

    LoadGamesCallback(MyGameActivity activity) {
        this.activity = activity;
    }
}
