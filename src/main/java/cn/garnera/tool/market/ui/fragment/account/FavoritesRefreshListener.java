package cn.garnera.tool.market.ui.fragment.account;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh handler for the favorites list; every pull calls the fragment's loadFavorites().
 */
final class FavoritesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AccountFavoritesFragment fragment;

    FavoritesRefreshListener(AccountFavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Called on the UI thread by SwipeRefreshLayout; any slow work here blocks the gesture.
        fragment.loadFavorites();
    }
}
