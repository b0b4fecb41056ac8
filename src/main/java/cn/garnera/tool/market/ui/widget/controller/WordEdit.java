/*
 * Rotates the search hint through words from SearchWordManager, showing a fixed prefix followed by
 * the current word and advancing every rotateIntervalMs. Each RandomWordsChangedEvent reloads the
 * list and restarts the rotation. The event handler, the rotating task and the window callbacks
 * all share wordIndex and rotateTask.
 */
package cn.garnera.tool.market.ui.widget.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.update.RandomWordsChangedEvent;
import cn.garnera.tool.market.update.SearchWordManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class WordEdit extends TextView {

    /**
     * Advances the index with wrap-around, updates the hint and posts itself again, so one
     * instance keeps rotating until cancelled. With three words the index goes 0, 1, 2, 0.
     */
    class WordEditHintTask implements Runnable {
		@Override
		public void run() {
			WordEdit.this.wordIndex = (WordEdit.this.wordIndex + 1) % WordEdit.this.words.size();
			setHint(AppUtils.getStringById(R.string.hint_home_search) + WordEdit.this.words.get(WordEdit.this.wordIndex));
			ThreadHelper.runDelayed(this, WordEdit.this.rotateIntervalMs);
		}
    }

    int rotateIntervalMs = 5000;
	int wordIndex;
	/**
	 * The one pending runnable. Each replacement cancels it first, so only the latest task is
	 * posted.
	 */
	Runnable rotateTask;
    ArrayList<String> words = new ArrayList<>();
    private boolean rotating = false;

    public WordEdit(Context context) {
		super(context);
	}

	public WordEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    private void setWords(ArrayList<String> words) {
        this.words = words;
        if (this.words.size() > 0 ) {
            wordIndex = 0;
            setHint(AppUtils.getStringById(R.string.hint_home_search) + this.words.get(this.wordIndex));
            ThreadHelper.cancelPending(this.rotateTask);
            this.rotateTask = new WordEditHintTask();
            ThreadHelper.runDelayed(this.rotateTask, 0);
            rotating = true;
        }
    }

    final void resetWordIndex() {
        wordIndex = 0;
    }

    /**
     * Returns null when there are no words or the index is past the end of the list.
     */
    public final String getCurrentWord() {

        String ret = null;
        if ( words != null && wordIndex < words.size() ){
           ret = words.get(wordIndex);
        }

        return ret;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loads words directly before registering, so the hint fills at once instead of waiting
        // for the next event.
        onEventMainThread(new RandomWordsChangedEvent());
        EventBus.getDefault().register(this);
        // The handler has just posted the task with delay 0. This replaces that with a
        // full-interval delay, so the first word stays for 5 s.
        if ( rotating ){
            ThreadHelper.cancelPending(rotateTask);
            ThreadHelper.runDelayed(rotateTask, rotateIntervalMs);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
        // rotating is left set, so reattaching restarts the rotation.
        ThreadHelper.cancelPending(rotateTask);
    }

    public void onEventMainThread(RandomWordsChangedEvent event) {
        this.words = SearchWordManager.getInstance().getRandomWords();
        // Rotation is scheduled only for a non-empty list, which keeps the task's modulo from
        // dividing by zero.
        if (this.words.size() > 0 ) {
            wordIndex = 0;
            setHint(AppUtils.getStringById(R.string.hint_home_search) + this.words.get(this.wordIndex));
            ThreadHelper.cancelPending(this.rotateTask);
            this.rotateTask = new WordEditHintTask();
            ThreadHelper.runDelayed(this.rotateTask, 0);
            rotating = true;
        } else {
            ThreadHelper.cancelPending(this.rotateTask);
            rotating = false;
        }
    }
}
