/*
 * Supplies the full generic type ServerResponse<ArrayList<AppDetailEntity>> that
 * AppUpdateManager.requestUpdates passes to HttpRequest, so the update reply is parsed into that
 * shape.
 */
package cn.garnera.tool.market.update;

import cn.garnera.tool.market.entity.market.AppDetailEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Captures the generic response type for JSON parsing
final class AppDetailListType extends TypeToken<ServerResponse<ArrayList<AppDetailEntity>>> {
    AppDetailListType(AppUpdateManager manager) {
        this.manager = manager;
    }

    final AppUpdateManager manager;
}
