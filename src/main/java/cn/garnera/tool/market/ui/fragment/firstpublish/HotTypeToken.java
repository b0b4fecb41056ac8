/*
 * Gson type token for a server response wrapping a list of hot entities; subclassing keeps the
 * generic argument available at run time.
 */
package cn.garnera.tool.market.ui.fragment.firstpublish;

import cn.garnera.tool.market.entity.market.AppFirstPublishHotEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class HotTypeToken extends TypeToken<ServerResponse<ArrayList<AppFirstPublishHotEntity>>> {

    final HotFragment fragment;

    HotTypeToken(HotFragment fragment) {
        this.fragment = fragment;
    }
}
