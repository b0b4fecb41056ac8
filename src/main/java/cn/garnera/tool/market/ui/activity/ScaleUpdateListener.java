package cn.garnera.tool.market.ui.activity;

import android.view.View;

import com.b.a.as;
import com.b.a.az;

/**
 * Applies the animated value as both the X and the Y scale of one view.
 */
final class ScaleUpdateListener implements az {
    final OneKeyCleanActivity activity;
    final View view;

    ScaleUpdateListener(OneKeyCleanActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void a(as animator) {
        float value = (Float) animator.n();
        com.b.c.a_2.b(view, value);
        com.b.c.a_2.c(view, value);
    }
}
