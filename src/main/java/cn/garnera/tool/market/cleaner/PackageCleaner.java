/*
 * Reaches package-manager operations through reflection. Each entry point looks up its Method once
 * and caches it in a static field. It then hands a Runnable to ThreadHelper.runInBackground and
 * blocks the calling thread on a one-count CountDownLatch until the task or its binder observer
 * releases it. PackageSizeTask reads the cached field directly, so the lookup must succeed before
 * that task is queued, which the null check ensures. Removing one package's cache also has a
 * root-shell path through RootManager.
 */
package cn.garnera.tool.market.cleaner;

import android.content.ComponentName;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.IBinder;

import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.util.FileUtils;
import cn.garnera.tool.market.utils.shell.RootManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public final class PackageCleaner {
	/**
	 * 获取程序的缓存大小, 包括内置存储和存储卡
	 * 
	 * @return    程序缓存大小(字节)
	 */
	public static StorageSize getPackageSize(PackageManager packageManager, String packageName) {
		// Filled only when PackageSizeObserver reports success; if the lookup fails, the invoke
		// throws or the query fails, it is returned as created.
		StorageSize packageSize = new StorageSize();
		// After a successful lookup later calls skip this block; after a failure the field stays
		// null and the next call tries again.
		if (methodGetPackageSizeInfo == null) {
			try {
				methodGetPackageSizeInfo = packageManager.getClass().getMethod(
						"getPackageSizeInfo", String.class, IPackageStatsObserver.class);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}

		if (methodGetPackageSizeInfo != null) {
			CountDownLatch latch = new CountDownLatch(1);
			ThreadHelper.runInBackground(new PackageSizeTask(packageManager, packageName, packageSize, latch));
			try {
				// Blocks until PackageSizeObserver counts down after the stats callback, or
				// PackageSizeTask counts down when the reflective invoke throws; an interrupt ends
				// the wait early and returns whatever was written so far.
				latch.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		return packageSize;
	}
	
	public static boolean freeStorage(PackageManager packageManager) {
        // Same lazy lookup-and-cache pattern as getPackageSize, using the
        // freeStorageAndNotify(long, IPackageDataObserver) signature.
        if (PackageCleaner.methodFreeStorageAndNotify == null) {
        	try {
        		PackageCleaner.methodFreeStorageAndNotify = packageManager.getClass().getMethod(
        				"freeStorageAndNotify", long.class, IPackageDataObserver.class);
        	} catch (NoSuchMethodException e) {
        		e.printStackTrace();
        	}
        }
        
        ClearResult clearResult = new ClearResult();
        if (PackageCleaner.methodFreeStorageAndNotify != null) {
        	CountDownLatch latch = new CountDownLatch(1);
            ThreadHelper.runInBackground(new StorageFreeTask(packageManager, latch));
            try {
                // Waits for StorageFreeTask to release the latch before the method returns.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
        	return clearResult.cleared;
        }
        
        return false;
    }
	
	/**
     * Clear external and internal cache directories.
     */
    public static boolean clearExternalCache(String packageName) {
        // Clear the external cache dir
        FileUtils.deleteRecursive(new File(Environment.getExternalStorageDirectory() //
                + "/Android/data/" + packageName + "/cache"));

        // 包名只允许字母、数字、下划线和点, 防止命令注入
        if (packageName == null || !packageName.matches("[A-Za-z0-9_.]+")) {
            return false;
        }

        // The package name is joined into shell commands below, so only names that passed the
        // pattern check get here; a null or empty name has already returned false.
        String path = "/data/data/" + packageName + "/cache";
        // The chmod result is ignored; only the outcome of the rm command decides the return
        // value.
        RootManager.getInstance().runCommand("chmod 777 -r " + path);
        
        RootManager rm = RootManager.getInstance();
        return rm.runCommand("rm -rf " + path).isSuccess();
    }
    
    /**
     * Cached reflective handles shared with the background tasks; null until the first successful
     * lookup.
     */
    static Method methodFreeStorageAndNotify;
	
    static Method methodGetPackageSizeInfo;  
  
    /**
	 * 通过反射调用 clearApplicationUserData 清除程序数据
	 */
    private static boolean clearUserData(PackageManager packageManager, String packageName) {
        // Same lookup-and-cache pattern, for clearApplicationUserData(String,
        // IPackageDataObserver).
        if (methodClearApplicationUserData == null) {
            try {
            	methodClearApplicationUserData = packageManager.getClass().getMethod(
            			"clearApplicationUserData", String.class, IPackageDataObserver.class);
            } catch (NoSuchMethodException e) {
            	e.printStackTrace();
            }
        }

        ClearResult clearResult = new ClearResult();
        if (methodClearApplicationUserData != null) {
            CountDownLatch latch = new CountDownLatch(1);
            // CacheClearTask receives clearResult and the latch, and the method reports
            // clearResult.cleared after the wait; when the lookup failed it reports the flag of a
            // ClearResult nothing has touched.
            ThreadHelper.runInBackground(new CacheClearTask(packageManager, packageName, clearResult, latch));
            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
        	return clearResult.cleared;
        }
        
        return clearResult.cleared;
    }
    
    static Method methodClearApplicationUserData;

    @SuppressWarnings("unused")
    private static void probeUsageStats() {
    	try {
    		Class<?> classServiceManager = Class.forName("android.os.ServiceManager");
    		Method getService = classServiceManager.getMethod("getService", new Class[] {String.class});
    		Object iBinder = getService.invoke(null, new Object[] {"usagestats"});
    		Class<?> classStub = Class.forName("com.android.internal.app.IUsageStats$Stub");
    		Method asInterface =  classStub.getMethod("asInterface", new Class[] { IBinder.class });
    		Object iBinderVar = asInterface.invoke(null, new Object[]{iBinder});
    		Class usageStatsClass = iBinderVar.getClass();
    		Method getPkgUsageStats = usageStatsClass.getMethod("getPkgUsageStats", new Class[] {ComponentName.class});
    		
    	} catch (ClassNotFoundException e) {
    		e.printStackTrace();
    	} catch (NoSuchMethodException e) {
    		e.printStackTrace();
    	} catch (InvocationTargetException e) {
    		e.printStackTrace();
    	} catch (IllegalAccessException e) {
    		e.printStackTrace();
    	}
    }
}
