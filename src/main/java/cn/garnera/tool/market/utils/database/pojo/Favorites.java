/*
 * A favourite app stored as a greenDAO row and passable through a Parcel, copied field by field
 * from an AppResEntity by its constructor. It keeps ten fields, fewer than the download record,
 * and stores fileSize as an int rather than a long.
 */
package cn.garnera.tool.market.utils.database.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.garnera.tool.market.entity.market.AppResEntity;

/** 属性见：AppResEntity */
public class Favorites implements Parcelable {

	/**
	 * Boxed so it can be null before the row has a key.
	 */
	private Long id; // table auto id
	private String appId;
	private String name;
	private String icon;
	private String dlAlias;
	private int fileSize;
	private String url;
	private String cWord;
	private int versionCode;
	private int selfRun;

	public Favorites() {
	}

	/**
	 * id stays null here; snake_case entity fields map to camelCase, for example dl_alias to
	 * dlAlias and selfrun to selfRun.
	 */
	public Favorites(AppResEntity app) {
		appId = app.id;
		name = app.name;
		icon = app.icon;
		dlAlias = app.dl_alias;
		fileSize = app.fileSize;
		url = app.url;
		cWord = app.c_word;
		versionCode = app.version_code;
		selfRun = app.selfrun;
	}

	private AppResEntity toAppResEntity() {
		AppResEntity entity = new AppResEntity();
		entity._id = id;
		entity.id = appId;
		entity.name = name;
		entity.icon = icon;
		entity.dl_alias = dlAlias;
		entity.fileSize = fileSize;
		entity.url = url;
		entity.c_word = cWord;
		entity.version_code = versionCode;
		entity.selfrun = selfRun;
		return entity;
	}

	/**
	 * All-fields constructor whose argument order follows the field declarations.
	 */
	public Favorites(Long id, String appId, String name, String icon, String
			dlAlias, int fileSize, String url, String cWord, int versionCode,
			int selfRun) {
		this.id = id;
		this.appId = appId;
		this.name = name;
		this.icon = icon;
		this.dlAlias = dlAlias;
		this.fileSize = fileSize;
		this.url = url;
		this.cWord = cWord;
		this.versionCode = versionCode;
		this.selfRun = selfRun;
	}

	public Long getId() {
		return id;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * This overload takes a primitive and boxes it, so it can never clear the id; the Long
	 * overload below accepts null.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return this.appId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getName() {
		return this.name;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setSelfRun(int selfRun) {
		this.selfRun = selfRun;
	}

	public String getIcon() {
		return this.icon;
	}

	public void setDlAlias(String dlAlias) {
		this.dlAlias = dlAlias;
	}

	public String getDlAlias() {
		return this.dlAlias;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getFileSize() {
		return this.fileSize;
	}

	public void setCWord(String cWord) {
		this.cWord = cWord;
	}

	public String getUrl() {
		return this.url;
	}

	public String getCWord() {
		return this.cWord;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public int getSelfRun() {
		return selfRun;
	}

	/**
	 * Must read in the order writeToParcel writes: id, appId, name, icon, dlAlias, fileSize, url,
	 * cWord, versionCode, selfRun.
	 */
	protected Favorites(Parcel in) {
		id = in.readLong();
		appId = in.readString();
		name = in.readString();
		icon = in.readString();
		dlAlias = in.readString();
		fileSize = in.readInt();
		url = in.readString();
		cWord = in.readString();
		versionCode = in.readInt();
		selfRun = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// id is unboxed by writeLong, so it must be non-null when a favourite is parcelled.
		dest.writeLong(id);
		dest.writeString(appId);
		dest.writeString(name);
		dest.writeString(icon);
		dest.writeString(dlAlias);
		dest.writeInt(fileSize);
		dest.writeString(url);
		dest.writeString(cWord);
		dest.writeInt(versionCode);
		dest.writeInt(selfRun);
	}

	/**
	 * Android looks up this field by name when rebuilding Favorites objects from a Parcel.
	 */
	public static final Creator<Favorites> CREATOR = new FavoritesCreator();

}
