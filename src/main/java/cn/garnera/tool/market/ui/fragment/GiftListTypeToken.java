/*
 * Gson type token for ServerResponse<ArrayList<AppGiftEntity>>. CardListFragment.getResponseType
 * builds one to get the generic response type that erasure would otherwise drop. The owner field
 * holds that fragment.
 */
package cn.garnera.tool.market.ui.fragment;

import cn.garnera.tool.market.entity.market.AppGiftEntity;
import cn.garnera.tool.market.entity.market.ServerResponse;

import java.util.ArrayList;

/**
 * The Class GiftListTypeToken.
 */
final class GiftListTypeToken extends com.google.gson.reflect.TypeToken<ServerResponse<ArrayList<AppGiftEntity>>> {

    /** The owner. */
    final CardListFragment owner;

    /**
     * Instantiates a new gift list type token.
     *
     * @param fragment
     *            the fragment
     */
    GiftListTypeToken(CardListFragment fragment) {
        owner = fragment;
    }
}
