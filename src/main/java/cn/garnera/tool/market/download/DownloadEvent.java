/*
 * Immutable event that pairs a DownloadState type code with its task, posted through EventBus.
 */
package cn.garnera.tool.market.download;

/**
 *  下载事件
 */
public final class DownloadEvent {
	private final int type;
	private final DownloadTask task;

	public DownloadEvent(int type, DownloadTask task) {
		this.type = type;
		this.task = task;
	}

	public final int getType() {
		return type;
	}

	public final DownloadTask getTask() {
		return task;
	}
}
