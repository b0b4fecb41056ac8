/*
 * Calls a reflected method on its owning ChainedInvokeTask's target, passing one argument. Any
 * failure is printed rather than propagated.
 */
package cn.garnera.lib.appbase;

import java.lang.reflect.Method;

final class ChainedCallTask implements Runnable {
    final ChainedInvokeTask owner;
    final Method method;
    final Object value;

    ChainedCallTask(ChainedInvokeTask owner, Method method, Object value) {
        this.owner = owner;
        this.method = method;
        this.value = value;
    }

    @Override
    public final void run() {
        try {
            method.invoke(owner.target, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
