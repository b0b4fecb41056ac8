package cn.garnera.tool.market.ui.fragment;

import com.google.gson.reflect.TypeToken;

import cn.garnera.tool.market.entity.market.AppDetailEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

/**
 * Carries the generic response type of the app detail request for Gson.
 */
final class AppDetailTypeToken extends TypeToken<ServerResponse<AppDetailEntity>> {
    /**
     * Held only alongside the type; Gson reads the generic type from the subclass, not from this
     * field.
     */
    final AppDetailFragment fragment;

    AppDetailTypeToken(AppDetailFragment fragment) {
        this.fragment = fragment;
    }
}
