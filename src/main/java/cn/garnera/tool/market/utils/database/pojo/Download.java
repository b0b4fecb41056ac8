/*
 * A download record that is both a greenDAO row and an Android Parcelable. It can be filled from a
 * DownloadTask, from the all-fields constructor or from a Parcel, and its sixteen fields are
 * written to a Parcel in one fixed order. The DATA1 to DATA4 accessors add no storage of their
 * own.
 */
package cn.garnera.tool.market.utils.database.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.garnera.lib.util.AppLogger;
import cn.garnera.tool.market.download.DownloadTask;

/** 下载应用的信息 */
public class Download implements Parcelable {

	/**
	 * Boxed so it can be null before the row has a key.
	 */
	private Long id; // 自增表的id
	private String appId;
	private int versionCode;
	private String name;
	private String icon;
	private String url;
	private long fileSize;
	private int selfRun;
	private String dlAlias;
	private String cWord;
	private String savePath;
	private String md5;
	private boolean installed; // 安装状态，false未安装
	private boolean paused; // 任务状态，false未暂停
	private boolean resumable; // 任务状态，false未不可恢复
	private boolean autoInstall; // 自动安装

	/**
	 * Leaves every field at its default: null id and strings, zero numbers and false flags.
	 */
	public Download() {
	}

	/** 从 DownloadTask 获取 Download */
	public Download(DownloadTask task) {
		// 需要保存的数据
		appId = task.getTitle();
		versionCode = task.getStatus() - 1;
		name = task.getPackageName();
		icon = task.getFilePath();
		url = task.getUrl();
		fileSize = task.getTotalSize();
		// selfRun becomes 1 when the task reports finished and 0 otherwise; fields not set here,
		// such as savePath, md5 and all four flags, keep their defaults.
		selfRun = (task.isFinished()) ? 1 : 0;
		task.onUnbind(this);
		AppLogger.warn("" + this.toString(), new Object[0]);
	}

	/**
	 * Takes every field in declaration order, so a new field must be added to the parameter list
	 * in the same position.
	 */
	public Download(Long id, String appId, int versionCode, String name,
			String icon, String url, long fileSize, int selfRun,
			String dlAlias,
			String cWord, String savePath, String md5, boolean installed,
			boolean paused, boolean resumable, boolean autoInstall) {
		this.id = id;
		this.appId = appId;
		this.versionCode = versionCode;
		this.name = name;
		this.icon = icon;
		this.url = url;
		this.fileSize = fileSize;
		this.selfRun = selfRun;
		this.dlAlias = dlAlias;
		this.cWord = cWord;
		this.savePath = savePath;
		this.md5 = md5;
		this.installed = installed;
		this.paused = paused;
		this.resumable = resumable;
		this.autoInstall = autoInstall;
	}

	private void updateFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	private boolean isInstalledFlag() {
		return installed;
	}

	private boolean isPausedFlag() {
		return paused;
	}

	private boolean isResumableFlag() {
		return resumable;
	}

	private boolean isAutoInstallFlag() {
		return autoInstall;
	}

	public Long getId() {
		return id;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	/**
	 * Takes a long, while Favorites keeps its size as an int.
	 */
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setInstalled(boolean installed) {
		this.installed = installed;
	}

	public String getAppId() {
		return this.appId;
	}

	public void setSelfRun(int selfRun) {
		this.selfRun = selfRun;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getVersionCode() {
		return this.versionCode;
	}

	public void setResumable(boolean resumable) {
		this.resumable = resumable;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return this.name;
	}

	public void setAutoInstall(boolean autoInstall) {
		this.autoInstall = autoInstall;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIcon() {
		return this.icon;
	}

	public void setDlAlias(String dlAlias) {
		this.dlAlias = dlAlias;
	}

	public String getUrl() {
		return this.url;
	}

	public void setCWord(String cWord) {
		this.cWord = cWord;
	}

	public long getFileSize() {
		return this.fileSize;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public int getSelfRun() {
		return this.selfRun;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getDlAlias() {
		return this.dlAlias;
	}

	public String getCWord() {
		return this.cWord;
	}

	public String getSavePath() {
		return this.savePath;
	}

	public String getMd5() {
		return this.md5;
	}

	/** DATA1..DATA4 列，与 dlAlias、cWord、savePath、md5 是同一列 */
	public String getData1() {
		return getDlAlias();
	}

	public void setData1(String data1) {
		setDlAlias(data1);
	}

	public String getData2() {
		return getCWord();
	}

	public void setData2(String data2) {
		setCWord(data2);
	}

	public String getData3() {
		return getSavePath();
	}

	public void setData3(String data3) {
		setSavePath(data3);
	}

	public String getData4() {
		return getMd5();
	}

	public void setData4(String data4) {
		setMd5(data4);
	}

	public boolean isInstalled() {
		return this.installed;
	}

	public boolean isPaused() {
		return this.paused;
	}

	public boolean isResumable() {
		return this.resumable;
	}

	public boolean isAutoInstall() {
		return this.autoInstall;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing either method alone
	 * shifts every later field. The four booleans come back from single bytes, any non-zero byte
	 * meaning true.
	 */
	protected Download(Parcel in) {
		// readLong yields a primitive, so a record rebuilt from a Parcel always has a non-null id.
		id = in.readLong();
		appId = in.readString();
		versionCode = in.readInt();
		name = in.readString();
		icon = in.readString();
		url = in.readString();
		fileSize = in.readLong();
		selfRun = in.readInt();
		dlAlias = in.readString();
		cWord = in.readString();
		savePath = in.readString();
		md5 = in.readString();
		installed = in.readByte() != 0;
		paused = in.readByte() != 0;
		resumable = in.readByte() != 0;
		autoInstall = in.readByte() != 0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeLong unboxes id, so id must be non-null when the record is parcelled.
		dest.writeLong(id);
		dest.writeString(appId);
		dest.writeInt(versionCode);
		dest.writeString(name);
		dest.writeString(icon);
		dest.writeString(url);
		dest.writeLong(fileSize);
		dest.writeInt(selfRun);
		dest.writeString(dlAlias);
		dest.writeString(cWord);
		dest.writeString(savePath);
		dest.writeString(md5);
		// Each flag goes out as one byte, for example installed true and paused false write 1 then
		// 0.
		dest.writeByte((byte) (installed ? 1 : 0));
		dest.writeByte((byte) (paused ? 1 : 0));
		dest.writeByte((byte) (resumable ? 1 : 0));
		dest.writeByte((byte) (autoInstall ? 1 : 0));
	}

	/**
	 * Android finds this static field by name when rebuilding Download objects from a Parcel.
	 */
	public static final Parcelable.Creator<Download> CREATOR = new DownloadCreator();
}
