/*
 * Listener for the clean animation that, once it ends, tells the one-key clean activity that
 * cleaning has finished; other animation events keep the adapter's empty defaults.
 */
package cn.garnera.tool.market.ui.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class OneKeyCleanCallback extends AnimatorListenerAdapter {

    final OneKeyCleanActivity activity;

    OneKeyCleanCallback(OneKeyCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator e) {
        activity.onCleanFinished();
    }

}
