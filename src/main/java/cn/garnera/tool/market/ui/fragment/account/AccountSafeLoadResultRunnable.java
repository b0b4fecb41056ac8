/*
 * Applies the secure-info response from AccountSafeLoadRunnable to the fragment's views. A failed
 * or missing response shows flipper child 2 with one title background. A successful response shows
 * child 1 with another background, stores the data and rebuilds the security views.
 */
package cn.garnera.tool.market.ui.fragment.account;

import cn.garnera.tool.market.entity.account.SecureInfo;
import cn.garnera.tool.market.entity.account.ServerResponse;

final class AccountSafeLoadResultRunnable
    implements Runnable {

    final AccountSafeLoadRunnable loadRunnable;
    final ServerResponse serverResponse;

    AccountSafeLoadResultRunnable(AccountSafeLoadRunnable accountsafeloadrunnable, ServerResponse serverresponse) {
        loadRunnable = accountsafeloadrunnable;
        serverResponse = serverresponse;
    }

    @Override
    public final void run() {
        // A null response and a status of false take the same path, so a network failure and a
        // server refusal look alike on screen.
        if (serverResponse == null || !serverResponse.status) {
            loadRunnable.fragment.mViewFlipper.setDisplayedChild(2);
            loadRunnable.fragment.mTitleBar.setBackgroundResource(0x7f02005d);
            return;
        } else {
            loadRunnable.fragment.mViewFlipper.setDisplayedChild(1);
            loadRunnable.fragment.mTitleBar.setBackgroundResource(0x7f0e006b);
            // mSecureInfo must be assigned before updateSecureViews runs, because that method
            // takes no arguments and can only read fragment state.
            loadRunnable.fragment.mSecureInfo = (SecureInfo) serverResponse.data;
            // The first entry of questionOptions is dropped here, so the views are built from the
            // remaining options only.
            loadRunnable.fragment.mSecureInfo.questionOptions.remove(0);
            loadRunnable.fragment.updateSecureViews();
            return;
        }
    }
}
