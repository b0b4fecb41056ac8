/*
 * Listener on the whole outro set. When it ends, the result text and return button, hidden while
 * the pill widened, become visible. The callback, which the activity passes as a finish, is then
 * posted through ThreadHelper to run 3000 ms later.
 */
package cn.garnera.tool.market.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.garnera.lib.appbase.ThreadHelper;

final class ResultTextRevealListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final OneKeyCleanActivity activity;
    final TextView textView;
    final Button button;
    final Runnable callback;

    ResultTextRevealListener(OneKeyCleanActivity activity, TextView textView, Button button, Runnable callback) {
        this.activity = activity;
        this.textView = textView;
        this.button = button;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        super.onAnimationEnd(animator);
        textView.setVisibility(View.VISIBLE);
        button.setVisibility(View.VISIBLE);

        ThreadHelper.runDelayed(callback, 3000);
    }
}
