/*
 * Single countdown tick run on the UI thread: it subtracts one from the event's remaining time,
 * then shows either the expired text or the new countdown.
 */
package cn.garnera.tool.market.ui.widget.controller;

import cn.garnera.tool.market.R;

final class EventTextViewCountdownStep implements Runnable {

	final EventTextViewCountdownTask task;

	EventTextViewCountdownStep(EventTextViewCountdownTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// The decrement runs before the check, so expires 1 becomes 0 and takes the expired
		// branch; only the exact value 0 matches.
		task.view.entity.expires--;
		if (task.view.entity.is_end == 1 || task.view.entity.expires == 0) {
			task.view.setText(R.string.event_expired);
			// The timer is cancelled and the task cleared so that no further ticks are posted.
			if (task.view.timer != null) {// 结束后清除所有计时器
				task.view.timer.cancel();
				task.view.clearTimerTask();
			}
		} else {
			task.view.setText(EventTextView.buildCountdownText(task.view.entity.expires));
		}
	}

}
