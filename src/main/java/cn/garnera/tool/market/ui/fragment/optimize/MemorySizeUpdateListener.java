/*
 * Converts the animated integer into bytes for showFreedSize by multiplying by 1024. For example,
 * an animated value of 512 shows 524288 bytes.
 */
package cn.garnera.tool.market.ui.fragment.optimize;

import com.nineoldandroids.animation.ValueAnimator;

final class MemorySizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MemoryOptimizeFragment fragment;

    MemorySizeUpdateListener(final MemoryOptimizeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final long sizeBytes = ((int) ((Integer) valueAnimator.getAnimatedValue())) * 1024L;
        this.fragment.showFreedSize(sizeBytes);
    }
}
