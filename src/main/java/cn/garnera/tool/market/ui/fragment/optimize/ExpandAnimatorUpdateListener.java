package cn.garnera.tool.market.ui.fragment.optimize;

import android.view.ViewGroup;

/**
 * Grows or shrinks the top view's height as the animation runs, and fades the list the other way.
 */
final class ExpandAnimatorUpdateListener implements com.b.a.az {
    final ViewGroup.LayoutParams params;
    final int startHeight;
    final int endHeight;
    final StorageOptimizeFragment fragment;

    ExpandAnimatorUpdateListener(final StorageOptimizeFragment fragment, ViewGroup.LayoutParams params, int startHeight, int endHeight) {
        this.fragment = fragment;
        this.params = params;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
    }

    @Override
    public void a(com.b.a.as animation) {
        // The animated value is taken as a percentage from 0 to 100.
        int animatedValue = (int) animation.n();
        // For example, from 200 to 600 at 25 the height is 200 + 400 * 25 / 100 = 300.
        params.height = startHeight + (endHeight - startHeight) * animatedValue / 100;
        fragment.mTopView.setLayoutParams(params);
        com.b.c.a_2.a(fragment.mListView, 100 - animatedValue);
    }
}
