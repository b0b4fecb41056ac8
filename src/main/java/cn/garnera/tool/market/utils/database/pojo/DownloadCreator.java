/*
 * Rebuilds Download objects for Android's Parcel machinery: createFromParcel passes the parcel to
 * Download's Parcel constructor and newArray allocates an array of the requested size.
 */
package cn.garnera.tool.market.utils.database.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class DownloadCreator implements Parcelable.Creator {
	private static Download newDownload(Parcel source) {
		return new Download(source);
	}

	private static Download[] newDownloadArray(int size) {
		return new Download[size];
	}

	@Override
	public final Object createFromParcel(Parcel source) {
		return new Download(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Download[size];
	}
}
