/*
 * Self-rescheduling runnable that cycles the search box hint through a word list, prefixing each
 * word with a fixed hint string.
 */
package cn.garnera.tool.market.ui.widget.controller;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.R;

final class WordEditHintTask implements Runnable {

	final WordEdit edit;

	private WordEditHintTask(WordEdit edit) {
		this.edit = edit;
	}

	WordEditHintTask(WordEdit edit, byte unused) {
		this(edit);
	}

	@Override
	public final void run() {
		// With three words the index goes 0, 1, 2, and then resetWordIndex is called; words must
		// be non-empty, or get throws.
		if (edit.wordIndex < edit.words.size() - 1) {
			edit.wordIndex++;
		} else {
			edit.resetWordIndex();
		}
		edit.setHint(AppUtils.getStringById(R.string.hint_home_search) + edit.words.get(edit.wordIndex));
		// Stored on the edit so the pending callback can be found later to cancel or replace it.
		edit.rotateTask = this;
		// Rescheduling itself makes the hint keep rotating every rotateIntervalMs until the
		// callback is removed.
		ThreadHelper.runDelayed(edit.rotateTask, edit.rotateIntervalMs);
	}

}
