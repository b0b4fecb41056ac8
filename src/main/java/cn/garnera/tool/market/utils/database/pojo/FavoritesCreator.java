/*
 * Lets Android rebuild Favorites objects from a Parcel: createFromParcel hands the parcel to the
 * Favorites Parcel constructor, and newArray returns an array of nulls of the requested size.
 */
package cn.garnera.tool.market.utils.database.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class FavoritesCreator implements Parcelable.Creator {
	private static Favorites newFavorites(Parcel source) {
		return new Favorites(source);
	}

	private static Favorites[] newFavoritesArray(int size) {
		return new Favorites[size];
	}

	@Override
	public final Object createFromParcel(Parcel source) {
		return new Favorites(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Favorites[size];
	}
}
