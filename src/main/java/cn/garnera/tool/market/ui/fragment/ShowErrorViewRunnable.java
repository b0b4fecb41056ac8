/*
 * When run, shows child 3 of the list fragment's flipper; it touches views, so it must run on the
 * UI thread.
 */
package cn.garnera.tool.market.ui.fragment;

final class ShowErrorViewRunnable implements Runnable {
    final BaseListFragment owner;

    ShowErrorViewRunnable(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.flipper.setDisplayedChild(3);
    }
}
