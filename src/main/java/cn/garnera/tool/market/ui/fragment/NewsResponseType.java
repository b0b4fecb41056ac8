/*
 * Gson TypeToken subclass that captures the generic type ServerResponse<ArrayList<NewsEntity>>,
 * which NewsBannerFragment.getResponseType returns for parsing responses.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.entity.NewsEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

final class NewsResponseType extends TypeToken<ServerResponse<ArrayList<NewsEntity>>> {
    final NewsBannerFragment fragment;

    NewsResponseType(NewsBannerFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
