/*
 * Runs a named method on a target through reflection, on the calling thread. It then looks up a
 * second one-argument method, named by callbackName, whose parameter type matches the result's
 * type. A ChainedCallTask is posted to pass the result to that method on the main thread. Boxed
 * primitive results are matched as primitive parameters.
 */
package cn.garnera.lib.appbase;

import java.lang.reflect.Method;

final class ChainedInvokeTask<T> implements Runnable {
    Object target;
    private String callbackName;
    private String invokeName;
    private Object[] args;

    public ChainedInvokeTask(Object target, String callbackName, String invokeName, Object... args) {
        this.target = target;
        this.invokeName = invokeName;
        this.callbackName = callbackName;
        this.args = args;
    }

    @Override
    public final void run() {
        // typesOf runs outside the try, so a null argument's exception escapes run.
        Class[] argTypes = ThreadHelper.typesOf(args);
        try {
            Method M0 = ThreadHelper.methodOf(target, invokeName, argTypes);
            Object result = M0.invoke(target, args);

            // A null result, which is what any void method returns, throws here and ends in the
            // catch, so no callback is posted.
            Class[] cbTypes = new Class[] { ThreadHelper.unwrapType(result) };
            Method M1 = ThreadHelper.methodOf(target, callbackName, cbTypes);
            ChainedCallTask t1 = new ChainedCallTask(this, M1, result);
            ThreadHelper.postToUiThread(t1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
