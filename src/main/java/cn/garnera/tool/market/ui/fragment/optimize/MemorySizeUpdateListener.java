package cn.garnera.tool.market.ui.fragment.optimize;

/**
 * Shows an animated size; the animated value is in kilobytes.
 */
final class MemorySizeUpdateListener implements com.b.a.az {
    final MemoryOptimizeFragment fragment;

    MemorySizeUpdateListener(final MemoryOptimizeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void a(final com.b.a.as valueAnimator) {
        // 512 from the animator becomes 524288 bytes.
        final long sizeBytes = ((int) ((Integer) valueAnimator.n())) * 1024L;
        this.fragment.showFreedSize(sizeBytes);
    }
}
