package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.entity.market.ServerResponse;
import cn.garnera.tool.market.entity.market.SplashAdEntity;

import java.util.ArrayList;

// Captures the generic response type for deserialization
final class SplashAdListTypeToken extends com.a.a.c.a_2<ServerResponse<ArrayList<SplashAdEntity>>> {
    final SplashFragment fragment;

    SplashAdListTypeToken(SplashFragment fragment) {
        this.fragment = fragment;
    }
}
