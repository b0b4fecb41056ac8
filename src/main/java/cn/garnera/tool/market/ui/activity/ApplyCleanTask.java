/*
 * Background step of the one-key clean: it computes the cleaned size into the activity's shared
 * field, then hands off to the UI thread, where the result runnable displays it.
 */
package cn.garnera.tool.market.ui.activity;

import com.nineoldandroids.animation.ValueAnimator;

import cn.garnera.lib.appbase.ThreadHelper;

final class ApplyCleanTask implements Runnable {

    final OneKeyCleanActivity activity;
    final ValueAnimator result;

    ApplyCleanTask(OneKeyCleanActivity activity, ValueAnimator result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        // The value is written before posting, so the UI-thread runnable reads a finished result
        // through this task.
        activity.cleanedSize = OneKeyCleanActivity.calculateCleanedSize();
        ThreadHelper.postToUiThread(new ShowResultRunnable(this));
    }

}
