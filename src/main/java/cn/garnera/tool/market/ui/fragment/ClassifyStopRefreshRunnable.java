/*
 * When run, stops the classify fragment's refresh spinner and, if no entities are loaded, flips
 * its view flipper to child 3.
 */
package cn.garnera.tool.market.ui.fragment;

final class ClassifyStopRefreshRunnable implements Runnable {
    final AppClassifyFragment owner;

    ClassifyStopRefreshRunnable(AppClassifyFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.mRefreshLayout.setRefreshing(false);
        if(this.owner.entities.size() == 0) {
            this.owner.mViewFlipper.setDisplayedChild(3);
        }

    }
}
