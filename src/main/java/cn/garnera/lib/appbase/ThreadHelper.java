package cn.garnera.lib.appbase;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The main-thread handler and a shared cached thread pool, plus reflection helpers used by the
 * invoke tasks.
 */
public final class ThreadHelper {

    private static Executor executor = Executors.newCachedThreadPool();

    private static Handler uiHandler = new Handler(Looper.getMainLooper());

    public static void postToUiThread(Runnable task) {
        uiHandler.post(task);
    }

    public static void cancelPending(Runnable task) {
        uiHandler.removeCallbacks(task);
    }

    public static void runOnUiThread(Runnable task) {
        // Runs immediately on the main thread, otherwise posts to it, so the caller cannot rely on
        // one fixed ordering.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            ThreadHelper.postToUiThread(task);
        } else {
            task.run();
        }
    }

    public static void runDelayed(Runnable task, long delayInMills) {
        uiHandler.postDelayed(task, delayInMills);
    }

    public static void runInBackground(Runnable task) {
        executor.execute(task);
    }

    private static boolean isOnMainThread() {
        return Looper.getMainLooper() != Looper.getMainLooper();
    }


    /**
     * Maps each argument to its primitive type when it is a wrapper, so an Integer argument
     * selects a method declared with int. A null element throws NullPointerException.
     */
    static Class[] typesOf(Object[] args) {
        Class[] c = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
            Class clazz = args[i].getClass();
            c[i] = unwrapType(args[i]);
        }

        return c;
    }

    static Class unwrapType(Object o) {
        return findTypeOf(o);
    }

    static Method methodOf(Object target, String methodName, Class[] parameterTypes) {
        return findMethod(target, methodName, parameterTypes);
    }

    private static <T> void invokeWithCallback(Callback<T> callback, Object target, String methodName, Object... args) {
        InvokeTask task = new InvokeTask(callback, target, methodName, args);
        executor.execute(task);
    }

    private static <T> void invokeChained(Object target, String callbackMethodName, String invokeMethodName, Object... args) {
        ChainedInvokeTask task = new ChainedInvokeTask(target, callbackMethodName, invokeMethodName, args);
        executor.execute(task);
    }

    /**
     * Retrieves the type of the specified argument. If the argument's class declares a
     * {@code TYPE} field, the class stored there is returned instead (i.e., {@code Integer.TYPE},
     * {@code Character.TYPE}, etc).
     *
     * @param arg the argument
     * @return type of the specified argument.
     */
    private static Class<?> findTypeOf(Object arg) {
        // Wrapper classes declare a static TYPE holding their primitive class. Any other class
        // throws NoSuchFieldException, which is printed and then ignored.
        Class clazz = arg.getClass();
        try {
            Field field = clazz.getDeclaredField("TYPE");
            if (field != null) {
                try {
                    return (Class) field.get(null);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        return clazz;
    }

    /**
     * Finds the specified method with the given name and parameter types.
     * This method consults the {@code obj} if it is a {@link Class} to determine
     * which {@link Class#getMethod(String, Class[])} should be invoked.
     *
     * @param obj           an instance of {@link Class} or otherwise
     * @param methodName    the method name
     * @param parameterType the parameter types of the method
     * @return the method represented by the {@link java.lang.reflect.Method} object.
     */
    private static Method findMethod(Object obj, String methodName, Class<?>[] parameterType) {
        try {
            // A Class argument is searched as the type itself (static methods). Anything else is
            // searched through its runtime class. getMethod finds public methods only.
            Method M = obj instanceof Class ?
                    ((Class<?>) obj).getMethod(methodName, parameterType) :
                    obj.getClass().getMethod(methodName, parameterType);
            M.setAccessible(true);
            return M;
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null on any failure, so callers must check before invoking.
            return null;
        }
    }

    private static Class<?>[] typesOfArgs(Object... args) {
        Class<?>[] tp = new Class<?>[args.length];
        for (int j = 0; j < args.length; ++j) {
            tp[j] = findTypeOf(args[j]);
        }

        return tp;
    }

    /**
     * This method simply causes the current thread to sleep for the
     * specified duration in millisecond.
     *
     * @param duration the sleep time in milliseconds
     */
    private static void sleep(long duration) {
        try {
            Thread.sleep(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
