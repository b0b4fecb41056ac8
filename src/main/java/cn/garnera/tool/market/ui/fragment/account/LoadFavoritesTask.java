package cn.garnera.tool.market.ui.fragment.account;

import java.util.ArrayList;
import java.util.List;

import cn.garnera.tool.market.favorites.FavoritesManager;

/**
 * Reloads favorites from FavoritesManager into the fragment's shared list, then hands the view
 * update to the UI thread.
 */
final class LoadFavoritesTask implements Runnable {

    final AccountFavoritesFragment fragment;

    LoadFavoritesTask(AccountFavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FavoritesManager manager = FavoritesManager.getInstance();
        final List localFavorites = manager.loadFavorites();

        // View changes must run on the UI thread; getActivity() returns null once the fragment is
        // detached, and this line would then throw.
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is created lazily and then reused, because the adapter holds the same instance;
                // replacing it would detach the adapter.
                if (fragment.mEntities == null) {
                    fragment.mEntities = new ArrayList();
                } else {
                    // Cleared before refilling so a reload never duplicates entries.
                    fragment.mEntities.clear();
                }
                // The list is changed on the UI thread right before the view update, so the adapter
                // never sees new contents ahead of the notification.
                fragment.mEntities.addAll(localFavorites);
                new UpdateFavoritesViewRunnable(LoadFavoritesTask.this).run();
            }
        });
        // Runs right after posting, so it can finish before the UI update has been applied.
        AccountFavoritesFragment.onFavoritesLoaded(fragment);
    }
}
