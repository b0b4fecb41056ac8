package cn.garnera.tool.market.ui.fragment.optimize;

/**
 * When the animation ends, sets the finish view and its three text views to zero for the next run.
 */
final class ResetFinishViewsListener extends com.b.a.d {
    final StorageOptimizeFragment fragment;

    ResetFinishViewsListener(StorageOptimizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.b.a.a_2 animation) {
        com.b.c.a_2.e(fragment.mFinishView, 0F);
        com.b.c.a_2.a(fragment.mTvFinish1, 0F);
        com.b.c.a_2.a(fragment.mTvFinish2, 0F);
        com.b.c.a_2.a(fragment.mTvFinish3, 0F);
    }
}
