/*
 * Checks for, downloads and installs a newer build of this app through one shared instance.
 * loadVersionInfo must run first, because it sets the context used for toasts, notifications and
 * cache paths. A check runs checkUpdate, then checkVersion, then UpdateResultListener. An update
 * goes through beginUpdate or the static startUpdate, which install a cached APK whose MD5
 * matches, or else clear the ClientUpdate folder, show a progress notification and start a
 * background runnable. downloadApk streams to a .tmp file, verifies it and renames it to the
 * MD5-named APK. The downloading flag gates overlapping checks.
 */
package cn.garnera.tool.market.update;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;
import android.text.format.Formatter;
import android.widget.Toast;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.net.HttpHelper;
import cn.garnera.lib.net.RequestExecutor;
import cn.garnera.lib.net.request.JsonRequest;
import cn.garnera.lib.network.NetworkMonitor;
import cn.garnera.lib.ui.toast.ToastUtils;
import cn.garnera.lib.util.AppLauncher;
import cn.garnera.lib.util.FileUtils;
import cn.garnera.lib.util.IoUtils;
import cn.garnera.lib.util.KeyUtil;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.entity.PushUpdateEntity;
import cn.garnera.tool.market.entity.market.AppUpdateEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * 版本更新.
 * <p>
 * 从服务器上获取最新的版本信息，下载新版本apk并安装。
 */
public final class UpdateManager {

	/**
	 * Set true by checkUpdate before the request and by downloadApk, and cleared in downloadApk's
	 * finally; while true, checkUpdate sends no new request.
	 */
	boolean downloading = false;

	/**
	 * Whether the latest check was user-started; only then are the no-connection and
	 * already-downloading toasts shown.
	 */
	boolean manualCheck = false;

	int versionCode;

	private String versionName;

	/**
	 * Assigned only in loadVersionInfo; toasts, paths and notifications all read it.
	 */
	Context context;

	/**
	 * Target update: its md5 names the cached APK and must equal the downloaded file's hash, and
	 * its dl_url is fetched.
	 */
	AppUpdateEntity updateInfo;

	/**
	 * Created by showProgressNotification and reused by downloadApk on the same notification, so
	 * showProgressNotification must run first.
	 */
	NotificationCompat.Builder notifyBuilder;
	NotificationManager notifyManager;
	/**
	 * Byte counts for the progress text; totalBytes comes from Content-Length, which is -1 when
	 * the server sends none.
	 */
	int totalBytes;
	int downloadedBytes;
	/**
	 * Absolute path of the APK that installApk hands to the installer.
	 */
	String apkPath;

	private static UpdateManager instance;

	protected UpdateManager() {
	}

	/**
	 * Lazy singleton; synchronized so two concurrent first calls cannot create two instances.
	 */
	public synchronized static UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	private static void placeholder() {
	}
	/**
	 * Static entry for a pushed update. It copies the push fields into the singleton's updateInfo
	 * and apkPath, then installs or downloads. It relies on the singleton's context, so
	 * loadVersionInfo must have run. The cached-file check here compares only the MD5, not the
	 * package name.
	 */
	public static void startUpdate(Context context, PushUpdateEntity entity) {
		ToastUtils.show(context, R.string.ready_auto_update, Toast.LENGTH_SHORT);
		// 1. apk文件路径设置
		File dir;
		// getExternalCacheDir returns null when shared storage is unavailable, so the internal
		// cache dir is used instead.
		if (context.getExternalCacheDir() != null) {
			dir = new File(context.getExternalCacheDir(), "ClientUpdate");
		} else {
			dir = new File(context.getCacheDir(), "ClientUpdate");
		}
		
		// Named by the expected MD5, so each version gets its own file name.
		File apkFile = new File(dir, entity.md5);
		getInstance().apkPath = apkFile.getAbsolutePath();
		// 下载线程从 updateInfo 读取 md5 和下载地址
		AppUpdateEntity info = new AppUpdateEntity();
		info.ver = entity.ver;
		info.md5 = entity.md5;
		info.dl_url = entity.dl_url;
		info.content = entity.content;
		info.ver_title = entity.ver_title;
		info.regTime = entity.regTime;
		getInstance().updateInfo = info;
		
		// 如果apk文件已存在且 md5校验通过
		if (apkFile.exists() && KeyUtil.fileMd5(apkFile).equals(entity.md5)) {
			getInstance().installApk();
		} else {
			// 0. 文件不存在或md5不一致 先删除下载目录
			FileUtils.deleteRecursive(dir);
			// 3. 显示通知栏
			getInstance().showProgressNotification();
			// 4 开新线程开始下载
			ThreadHelper.runInBackground(new DefaultUpdateCheckRunnable());
		}
	}
	
	/**
	 * 向服务器请求最新的版本信息。
	 * 
	 * @param weakReference
	 */
	private void checkVersion(WeakReference<Activity> weakReference) {
		// The response is parsed into AppUpdateEntity and given to UpdateResultListener, which
		// holds only a weak reference to the Activity, so the pending request does not keep it
		// alive.
		JsonRequest<AppUpdateEntity> jsonRequest = new JsonRequest<AppUpdateEntity>(AppUpdateEntity.class);
		jsonRequest.setUrl("http://fb.update.example/index.php?m=inter&a=check_version&appid=16");
		jsonRequest.setTag(this);
		UpdateResultListener updateResultListener = new UpdateResultListener(this, weakReference);
		jsonRequest.setCallback(updateResultListener);
		// 执行任务
		RequestExecutor.getInstance().enqueue(jsonRequest);
	}

	/**
	 * Same flow as startUpdate, but driven by the already-set updateInfo, and it starts
	 * UpdateCheckRunnable with this manager.
	 */
	void beginUpdate() {;

		ToastUtils.show(context, R.string.ready_auto_update, Toast.LENGTH_SHORT);

		// 1. apk文件路径设置
		File dir;
		if (context.getExternalCacheDir() != null) {
			dir = new File(context.getExternalCacheDir(), "ClientUpdate");
		} else {
			dir = new File(context.getCacheDir(), "ClientUpdate");
		}
		File apkFile = new File(dir, updateInfo.md5);
		apkPath = apkFile.getAbsolutePath();
		
		// 如果apk文件已存在且 md5校验通过
		if (apkFile.exists() && KeyUtil.fileMd5(apkFile).equals(updateInfo.md5)) {
			installApk();
		} else {
			// 0. 文件不存在或md5不一致 先删除下载目录
			FileUtils.deleteRecursive(dir);
			// 3. 显示通知栏
			showProgressNotification();
			// 4 开新线程开始下载
			ThreadHelper.runInBackground(new UpdateCheckRunnable(this));
		}
	}
	
	/** 消息栏加入进度条 */
	final void showProgressNotification() {
		notifyBuilder = new NotificationCompat.Builder(context);
		notifyBuilder.setSmallIcon(R.drawable.app_icon);
		notifyBuilder.setContentTitle(context.getString(R.string.app_name));
		String loadStr = context.getString(R.string.update_loading);
		notifyBuilder.setTicker(loadStr);
		notifyBuilder.setContentText(loadStr);
		notifyBuilder.setOngoing(true);
		// The indeterminate bar stays until downloadApk has byte counts; ongoing keeps the
		// notification from being swiped away until the failure path clears it.
		notifyBuilder.setProgress(0, 0, true);
		Intent intent = new Intent();
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notifyBuilder.setContentIntent(pendingIntent);
		notifyManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id makes every later notify call replace this notification instead of adding
		// another.
		notifyManager.notify(R.id.notify_update_app, notifyBuilder.build());
	}

	/**
	 * Writes to <md5>.tmp and renames to the final name only after isExpectedApk passes, so a file
	 * under the MD5 name is always a verified one. Any exception turns the notification into a
	 * dismissible failure notice.
	 */
	void downloadApk() {
		downloading = true;

		InputStream in = null;
		FileOutputStream out = null;

		File dir;
		if (context.getExternalCacheDir() != null) {
			dir = new File(context.getExternalCacheDir(), "ClientUpdate");
		} else {
			dir = new File(context.getCacheDir(), "ClientUpdate");
		}
		// Needed because startUpdate and beginUpdate delete the whole folder before a download.
		dir.mkdirs();

		File apkFile = new File(dir, updateInfo.md5);
		apkPath = apkFile.getAbsolutePath();
		File tempFile = new File(dir, updateInfo.md5 + ".tmp");
		try {
			HttpURLConnection connection = HttpHelper.getInstance()
					.openConnection(false, updateInfo.dl_url);
			connection.connect();
			totalBytes = connection.getContentLength();
			in = connection.getInputStream();
			out = new FileOutputStream(tempFile);

			// Progress is updated every 20 reads, at most 800 KiB apart. For example, a 4 MiB body
			// read in full 40 KiB chunks takes 103 reads and updates at reads 20, 40, 60, 80 and
			// 100.
			byte[] b = new byte[1024 * 40]; // Download in chunks of 40k
			downloadedBytes = 0;
			int count;
			int loopCount = 0;
			while ((count = in.read(b)) != -1) {
				out.write(b, 0, count);
				downloadedBytes += count;
				loopCount++;
				if (loopCount >= 20) {
					String progressStr = context.getString(R.string.update_loading) + Formatter.formatShortFileSize(context, (long) downloadedBytes) + "/" + Formatter.formatShortFileSize(context, (long) totalBytes);							
					notifyBuilder.setContentText(progressStr);
					notifyBuilder.setProgress(totalBytes, downloadedBytes, false);
					notifyManager.notify(R.id.notify_update_app, notifyBuilder.build());
					loopCount = 0;
				}
			}

			// Closed before hashing so every byte is on disk; the second close in finally has no
			// further effect on a FileOutputStream.
			out.close();
			if (!isExpectedApk(tempFile)) {
				tempFile.delete();
				throw new IOException("Downloaded file does not match update info");
			}

			tempFile.renameTo(apkFile);
			ThreadHelper.postToUiThread(new CancelUpdateNoticeRunnable(this));
			
		} catch (Exception ex) {
			ex.printStackTrace();
			notifyBuilder.setOngoing(false);
			notifyBuilder.setContentText(context.getString(R.string.update_failed));
			notifyManager.notify(R.id.notify_update_app, notifyBuilder.build());
		} finally {
			IoUtils.closeQuietly(in);
			IoUtils.closeQuietly(out);
			downloading = false;
		}
	}

	/**
	 * True only if the MD5 equals updateInfo.md5 and the archive parses with this app's own
	 * package name; a null hash or an unparseable archive gives false.
	 */
	private boolean isExpectedApk(File file) {
		String md5 = KeyUtil.fileMd5(file);
		if (md5 == null || !md5.equals(updateInfo.md5)) {
			return false;
		}
		PackageInfo archiveInfo = context.getPackageManager()
				.getPackageArchiveInfo(file.getAbsolutePath(), 0);
		return archiveInfo != null && context.getPackageName().equals(archiveInfo.packageName);
	}

	/**
	 * Needs apkPath set by startUpdate, beginUpdate or downloadApk.
	 */
	final void installApk() {
		AppLauncher.install(context, apkPath);
	}
	
	/**
	 * downloading is set before the request, so a call made during a running check or download
	 * sends nothing and toasts only when manual.
	 */
	public final void checkUpdate(Activity activity, boolean manualCheck) {
		WeakReference<Activity> weakReference= new WeakReference<Activity>(activity);
		this.manualCheck = manualCheck;
		if (!NetworkMonitor.getInstance().isConnected()) { // 无网络连接
			if (manualCheck) {
				Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show();
			}
		} else {
			if (downloading) {
				if (this.manualCheck) {
				    Toast.makeText(context, R.string.update_downloading, Toast.LENGTH_SHORT).show();
				}
			} else {// 无正在下载的任务
				downloading = true;
				checkVersion(weakReference);
			}
		}
	}

	/**
	 * Stores the context for all other methods; if the package lookup fails, versionCode and
	 * versionName keep their previous values.
	 */
	public final void loadVersionInfo(Context ctx) {
		this.context = ctx;

		PackageInfo pi;
		try {
			pi = this.context.getPackageManager().getPackageInfo(
					this.context.getPackageName(), 0);
			versionCode = pi.versionCode;
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
	}


	public final String getVersionName() {
		return versionName;
	}

	public final int getVersionCode() {
		return versionCode;
	}

}
