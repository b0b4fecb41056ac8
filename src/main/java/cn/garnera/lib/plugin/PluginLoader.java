/*
 * Prepares a plugin package file for the host in three steps. It reads the package's activity
 * info, then builds a DexClassLoader over the file with the host's class loader as parent and
 * output in the app's private dex directory. Finally it builds Resources from an AssetManager
 * pointed at the package path, using the host's display metrics and configuration.
 */
package cn.garnera.lib.plugin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;

import dalvik.system.DexClassLoader;

public final class PluginLoader {

    private static final String DEX_DIR = "dex";
    private static final String NATIVE_LIB_DIR = "nativelib";

    private Context context;

    private void loadPlugin(String pluginPath) {
        context.getPackageManager().getPackageArchiveInfo(pluginPath,
                PackageManager.GET_ACTIVITIES);

        String dexOutputDir = context.getDir(DEX_DIR, Context.MODE_PRIVATE).getAbsolutePath();
        new DexClassLoader(pluginPath, dexOutputDir, NATIVE_LIB_DIR, context.getClassLoader());

        AssetManager am = createAssetManager(pluginPath);
        new Resources(am, context.getResources().getDisplayMetrics(), context.getResources()
                .getConfiguration());
    }

    private DexClassLoader createDexClassLoader(String path) {
        String dexOutputDir = context.getDir(DEX_DIR, Context.MODE_PRIVATE).getAbsolutePath();

        return new DexClassLoader(path, dexOutputDir, NATIVE_LIB_DIR, context.getClassLoader());
    }

    private static AssetManager createAssetManager(String path) {
        AssetManager assetManager = null;

        try {
            assetManager = AssetManager.class.newInstance();
            // addAssetPath is hidden platform API, so it is called by reflection; any failure
            // prints the trace and yields null.
            assetManager.getClass().getMethod("addAssetPath", String.class).invoke(assetManager, path);
        } catch (Exception e) {
            e.printStackTrace();
            assetManager = null;
        }

        return assetManager;
    }

}
