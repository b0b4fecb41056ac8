package cn.garnera.tool.market.ui.fragment.optimize;

/**
 * Resets the finish view and its three text views to zero once the animation calls back.
 */
final class MemoryFinishAnimatorListener extends com.b.a.d {
    final MemoryOptimizeFragment fragment;

    MemoryFinishAnimatorListener(final MemoryOptimizeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void a(final com.b.a.a_2 animator) {
        super.a(animator);
        com.b.c.a_2.e(this.fragment.mFinishView, 0.0f);
        com.b.c.a_2.a(this.fragment.mTvFinish1, 0.0f);
        com.b.c.a_2.a(this.fragment.mTvFinish2, 0.0f);
        com.b.c.a_2.a(this.fragment.mTvFinish3, 0.0f);
    }
}
