/*
 * Timer task that runs on the Timer thread and posts one countdown step to the UI thread per
 * firing.
 */
package cn.garnera.tool.market.ui.widget.controller;

import java.util.TimerTask;

import cn.garnera.lib.appbase.ThreadHelper;

final class EventTextViewCountdownTask extends TimerTask {

	final EventTextView view;

	EventTextViewCountdownTask(EventTextView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// This identity check lets the task post a step only while the view's tag is still this
		// view's current timer task.
		if (view.getTag() == view.timerTask) {
			ThreadHelper.runOnUiThread(new EventTextViewCountdownStep(this));
		}
	}

}
