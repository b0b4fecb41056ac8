/*
 * Gson TypeToken subclass whose type argument records the server response wrapping a list of
 * AppResEntity, so Gson can read that full generic type at runtime.
 */
package cn.garnera.tool.market.ui.widget;

import cn.garnera.tool.market.entity.market.AppResEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.util.ArrayList;

final class OtherLikesRequestCallback extends com.google.gson.reflect.TypeToken<ServerResponse<ArrayList<AppResEntity>>> {

  final OtherLikesLayout layout;

  OtherLikesRequestCallback(OtherLikesLayout layout) {
    this.layout = layout;
  }
}
