/*
 * EventBus payload that carries the current running-plus-waiting task count.
 */
package cn.garnera.tool.market.download;

/**
 *  任务计数事件
 */
public final class TaskCountEvent {
	private int count;

	public TaskCountEvent(int count) {
		this.count = count;
	}

	public final int getCount() {
		return count;
	}
}
