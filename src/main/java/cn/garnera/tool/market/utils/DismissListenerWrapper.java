/*
 * Forwards each dismiss callback unchanged to the wrapped listener; that listener must be
 * non-null, because it is called without a check.
 */
package cn.garnera.tool.market.utils;

import android.content.DialogInterface;

final class DismissListenerWrapper implements DialogInterface.OnDismissListener {
    final DialogInterface.OnDismissListener listener;

    DismissListenerWrapper(DialogInterface.OnDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        listener.onDismiss(dialogInterface);
    }
}
