/*
 * Runnable that stops the classify page's refresh spinner and switches the flipper to child 3 when
 * the game list or the soft list is still empty.
 */
package cn.garnera.tool.market.ui.fragment;

final class ClassifyHideLoadingRunnable implements Runnable {
    final ClassifyCenterFragment fragment;

    ClassifyHideLoadingRunnable(ClassifyCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
    	fragment.mRefreshLayout.setRefreshing(false);
      if ((this.fragment.gameEntities.size() != 0) && (this.fragment.softEntities.size() != 0)) {
        return;
      }
      this.fragment.mViewFlipper.setDisplayedChild(3);
    }
}
