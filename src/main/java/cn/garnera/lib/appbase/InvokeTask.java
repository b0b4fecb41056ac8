/*
 * Runs a named method on a target through reflection, on the calling thread. Parameter types come
 * from the arguments' runtime classes, with boxed primitives mapped to primitive types. A
 * ResultTask holding the return value is then posted to the main thread.
 */
package cn.garnera.lib.appbase;

import java.lang.reflect.Method;

final class InvokeTask<T> implements Runnable {
    private Callback<T> callback;
    private Object target;
    private String methodName;
    private Object[] args;

    public InvokeTask(Callback<T> callback, Object target, String methodName, Object... args) {
        this.callback = callback;
        this.target = target;
        this.methodName = methodName;
        this.args = args;
    }

    @Override
    public final void run() {
        // Computed outside the try, so a null argument's exception escapes run instead of being
        // printed.
        Class[] argTypes = ThreadHelper.typesOf(args);
        try {
            Method M = ThreadHelper.methodOf(target, methodName, argTypes);
            Object result = M.invoke(target, args);
            ResultTask argResult = new ResultTask(this, result);
            // Reached only if lookup and invocation succeed. A method that is not found or that
            // throws is printed, and nothing is posted.
            ThreadHelper.postToUiThread(argResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
