package cn.garnera.tool.market.data;

import cn.garnera.tool.market.entity.market.AppResEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交到服务器的收藏列表，由 Gson 序列化为 JSON。
 */
public final class FavoritesPayload {

    public List<AppResEntity> data;

    /** 空的收藏列表 */
    public FavoritesPayload() {
        this(new ArrayList<AppResEntity>());
    }

    public FavoritesPayload(List<AppResEntity> data) {
        this.data = data;
    }
}
