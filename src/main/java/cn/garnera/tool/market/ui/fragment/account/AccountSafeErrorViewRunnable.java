/*
 * Switches the account-safety fragment's view flipper to child index 3. Wrapping the switch in a
 * Runnable lets it be posted or scheduled instead of run at once.
 */
package cn.garnera.tool.market.ui.fragment.account;

final class AccountSafeErrorViewRunnable implements Runnable {

    final AccountSafeFragment fragment;

    AccountSafeErrorViewRunnable(AccountSafeFragment accountsafefragment) {
        fragment = accountsafefragment;
    }

    @Override
    public final void run() {
        fragment.mViewFlipper.setDisplayedChild(3);
    }
}
