/*
 * Maps download tasks to rows of the download table and back, using the download dao fetched from
 * the DatabaseManager singleton on each call. The static save, update and delete turn a task into
 * a Download entity. save writes the generated row id onto the task, and update and delete reuse
 * that id to address the same row, so save has to run first. The BaseDataSource overrides delegate
 * to private null-checking helpers, and loadEntities rebuilds tasks from the rows returned by
 * loadAll.
 */
package cn.garnera.tool.market.utils.database.dao;

import cn.garnera.tool.market.download.ApkDownloadTaskBuilder;
import cn.garnera.tool.market.download.DownloadTask;
import cn.garnera.tool.market.download.DownloadTaskBuilder;
import cn.garnera.tool.market.download.TaskState;
import cn.garnera.tool.market.utils.database.DatabaseManager;
import cn.garnera.tool.market.utils.database.dao.base.BaseDataSource;
import cn.garnera.tool.market.utils.database.gen.DownloadDao;
import cn.garnera.tool.market.utils.database.gen.DownloadDao$Properties;
import cn.garnera.tool.market.utils.database.pojo.Download;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Stores download tasks in the download table and restores
 * them from it.
 */
public final class DownloadDataSource extends BaseDataSource<Download> {

	/**
	 * Package-private, so the shared instance comes from DownloadDataSourceHolder through
	 * getInstance.
	 */
	DownloadDataSource() {}

	public static DownloadDataSource getInstance() {
		return DownloadDataSourceHolder.instance;
	}

	public static void save(DownloadTask task) {
		final Download download = new Download(task);
		final long id = DatabaseManager.getInstance().getDownloadDao().insert(download);
		// The row id returned by the insert is stored on the task, so later update and delete
		// calls can address this row.
		task.setTaskId(id);
	}

	public static void update(DownloadTask task) {
		final Download download = new Download(task);
		// The Download built from the task is given the task's stored row id, which the dao uses
		// as the key of the row to update.
		download.setId(task.getTaskId());
		updateDownload(download);
	}

	public static void delete(DownloadTask task) {
		final Download download = new Download(task);
		// The stored row id is the key the dao uses to pick the row to remove.
		download.setId(task.getTaskId());
		deleteDownload(download);
	}

	public final List<DownloadTask> loadEntities() {
		final List<DownloadTask> taskList = new ArrayList<>();
		final List<Download> downloads = loadAll();
		// When loadAll yields null, the result is an empty list.
		if (downloads != null) {
			for (Download download : downloads) {
				DownloadTaskBuilder builder;
				// The stored version code is an index into TaskState.values(), so a value outside
				// its range throws ArrayIndexOutOfBoundsException.
				final int state = TaskState.values()[download.getVersionCode()];
				// State IDLE selects the APK task builder; every other state uses the plain
				// DownloadTaskBuilder.
				if (TaskState.IDLE == state) {
					builder = new ApkDownloadTaskBuilder();
				} else {
					builder = new DownloadTaskBuilder();
				}
				// Each builder field is filled from a stored column as paired here, for example
				// the title comes from the app id column and the file path from the icon column.
				builder.setTaskId(download.getId());
				builder.setTitle(download.getAppId());
				builder.setUrl(download.getUrl());
				builder.setPackageName(download.getName());
				builder.setFilePath(download.getIcon());
				builder.setTotalSize(download.getFileSize());
				// A selfRun value of 1 marks the task finished; 0 or any other value leaves it
				// unfinished.
				builder.setFinished(download.getSelfRun() == 1 ? true : false);
				final DownloadTask task = builder.build();
				// The built task is bound to its row and onComplete is called before the task is
				// added to the list.
				task.onBind(download);
				task.onComplete();
				taskList.add(task);
			}
		}
		return taskList;
	}

	private static void deleteDownload(Download download) {
		if (download != null) {
			DatabaseManager.getInstance()
				.getDownloadDao().delete(download);
		}
	}

	@Override
	public final void delete(Download data) {
		deleteDownload(data);
	}

	@Override
	public final List<Download> loadAll() {
		// Only rows whose rowId is below Integer.MAX_VALUE are returned, in ascending rowId order.
		return QueryBuilder.internalCreate(DatabaseManager.getInstance().getDownloadDao())
				.where(DownloadDao$Properties.rowId.lt(Integer.MAX_VALUE))
				.orderAsc(DownloadDao$Properties.rowId).build().list();
	}

	private static long insertDownload(Download download) {
		// Stays 0 when the download is null, so 0 means nothing was inserted.
		long id = 0;
		if (download != null) {
			id = DatabaseManager.getInstance().getDownloadDao().insert(download);
		}
		return id;
	}

	@Override
	public final long insert(Download data) {
		long id = insertDownload(data);
		return id;
	}

	private static long[] insertDownloads(Download... downloads) {
		// Null or empty input returns null rather than an empty array; otherwise ids[i] is the new
		// row id of downloads[i], and that id is also set on the entity.
		long ids[] = null;
		if (downloads != null && downloads.length > 0) {
			ids = new long[downloads.length];
			for (int i = 0; i < downloads.length; i++) {
				final Download download = downloads[i];
				ids[i] = DatabaseManager.getInstance().getDownloadDao().insert(download);
				download.setId(ids[i]);
			}
		}
		return ids;
	}

	@Override
	public final long[] insertAll(Download... downloads) {
		long ids[] = insertDownloads(downloads);
		return ids;
	}

	private static void updateDownload(Download download) {
		if (download != null) {
			DatabaseManager.getInstance()
				.getDownloadDao().update(download);
		}
	}

	@Override
	public final void update(Download data) {
		updateDownload(data);
	}

	@Override
	public final AbstractDao<Download, Long> getDao() {
		return DatabaseManager.getInstance().getDownloadDao();
	}
}
