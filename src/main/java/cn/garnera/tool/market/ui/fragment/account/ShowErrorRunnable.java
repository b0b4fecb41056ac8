/*
 * Switches the favorites fragment's view flipper to the child at index 3; it touches a view, so it
 * must run on the UI thread.
 */
package cn.garnera.tool.market.ui.fragment.account;

final class ShowErrorRunnable implements Runnable {

    final AccountFavoritesFragment fragment;

    ShowErrorRunnable(AccountFavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
      fragment.mViewFlipper.setDisplayedChild(3);
    }
}
