/*
 * Gson type token for a ServerResponse holding an ArrayList of SplashAdEntity. Its getType() gives
 * the full generic type, which a class literal cannot describe.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.entity.market.ServerResponse;
import cn.garnera.tool.market.entity.market.SplashAdEntity;

import java.util.ArrayList;

// Captures the generic response type for deserialization
final class SplashAdListTypeToken extends com.google.gson.reflect.TypeToken<ServerResponse<ArrayList<SplashAdEntity>>> {
    final SplashFragment fragment;

    SplashAdListTypeToken(SplashFragment fragment) {
        this.fragment = fragment;
    }
}
