/*
 * Holds the single FavoritesManager, created when this class is first loaded through the
 * package-visible byte constructor.
 */
package cn.garnera.tool.market.favorites;

final class FavoritesManagerHolder {

    public static FavoritesManager INSTANCE = new FavoritesManager((byte) 0);



    private FavoritesManagerHolder() {
    }
}
