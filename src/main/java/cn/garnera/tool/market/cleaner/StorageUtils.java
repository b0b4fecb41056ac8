/*
 * Measures external storage. getStoragePaths gathers mount points of nonzero size, first through
 * StorageManager's getVolumePaths by reflection and, if that throws, by parsing the output of the
 * mount command. getAvailableSpace and getTotalSpace sum StatFs figures over those paths.
 * formatSize turns a byte count into a short readable string with a unit. The HashSet keeps each
 * path once, so a volume listed twice is not counted twice.
 */
package cn.garnera.tool.market.cleaner;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Locale;

/**
 * The Class StorageUtils.
 */
public final class StorageUtils {

    /**
     * Gets the available space.
     *
     * @param context the context
     * @return the available space
     */
    public static long getAvailableSpace(Context context) {
        long space = 0;
        final Iterable<String> paths = getStoragePaths(context);

        for (final String path : paths) {
            if (!TextUtils.isEmpty(path)) {
                // getAvailableBytes returns 0 for a path when primary external storage is not
                // mounted or StatFs throws, so this sum can be 0 even when paths are found.
                space += getAvailableBytes(path);
            }
        }

        return space;
    }

    /**
     * Gets the available bytes.
     *
     * @param path the path
     * @return the available bytes
     */
    private static long getAvailableBytes(final String path) {
        // The mount check looks only at the primary external storage state but applies to every
        // path passed in.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) 
                && !TextUtils.isEmpty(path)) {
            try {
                final StatFs stat = new StatFs(path);
                // The cast to long comes before the multiplication, so the product of the two int
                // values is computed in 64 bits.
                return (long) stat.getBlockSize() * stat.getAvailableBlocks();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * Format size.
     *
     * @param size the size
     * @return the string
     */
    public static String formatSize(final long size) {
        // Divides by 1024 again and again, rounding to two decimals, and keeps the last quotient
        // above 1 with its unit. For example, 1536 gives 1.5 and "KB", because the next quotient
        // rounds to 0.00. Sizes of 0 or 1 skip the loop and give "0.0 Bytes" or "1.0 Bytes".
        final StringBuilder builder = new StringBuilder(" ");

        double displaySize = size;
        double floatSize = size;
        final String units[] = { "Bytes", "KB", "MB", "GB", "TB" };
        String unit = units[0];
        int i = 1;
        while (floatSize > 1) {

            // 采用近似计算的方式，包括进位
            BigDecimal temp = new BigDecimal(floatSize);
            floatSize = temp.divide(new BigDecimal(1024), 2,
                    BigDecimal.ROUND_HALF_UP).doubleValue();

            // The loop stops once the next quotient is 1 or less, or once TB has been reached.
            // Larger sizes keep TB with a count above 1024.
            if (!(floatSize > 1) || i >= units.length) {
                break;
            }
            unit = units[i];
            i++;
            displaySize = floatSize;
        }

        // Inserting the double at index 0 puts the number before the " unit" text. A double always
        // prints with a decimal, so 2048 gives "2.0 KB".
        return builder.append(unit).insert(0, displaySize).toString();
    }

    /**
     * Checks if is mounted.
     *
     * @return true, if is mounted
     */
    private static boolean isMounted() {
        return Environment.getExternalStorageState().equals(
            Environment.MEDIA_MOUNTED);
    }

    /**
     * Gets the total space.
     *
     * @param context the context
     * @return the total space
     */
    public static long getTotalSpace(final Context context) {
        // Unlike getAvailableBytes, there is no mount-state check and no catch here, so a StatFs
        // failure on any path reaches the caller.
        long space = 0;
        final Iterable<String> paths = getStoragePaths(context);

        for (final String path : paths) {
            if (!TextUtils.isEmpty(path)) {
                final StatFs stat = new StatFs(path);
                final long blockSize = stat.getBlockSize();
                final long blockCount = stat.getBlockCount();
                space += blockSize * blockCount;
            }
        }

        return space;
    }

    /**
     * Gets the storage paths.
     *
     * @param context the context
     * @return the storage paths
     */
    private static HashSet<String> getStoragePaths(final Context context) {
        // getVolumePaths is reached by reflection. Any exception, including a missing method or a
        // null StorageManager, switches to the mount fallback. Paths added before the exception
        // stay in the set, and the fallback adds to the same set.
        final HashSet<String> paths = new HashSet<String>();

        final StorageManager sm = (StorageManager) context
                .getSystemService(Context.STORAGE_SERVICE);

        try {
            final Class<?> smClz = sm.getClass();
            final String[] v = (String[]) smClz.getMethod("getVolumePaths")
                    .invoke(sm);
            if (v != null) {
                for (final String p : v) {
                    final File file = new File(p);

                    if (file.exists()) {
                        final StatFs stat = new StatFs(p);
                        final long blockSize = stat.getBlockSize();
                        final long blockCount = stat.getBlockCount();

                        // 过滤掉size为0的挂载点
                        if (blockSize > 0 && blockCount > 0) {
                            paths.add(p);
                        }
                    }
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();

            // 反射失败时，解析 mount 命令的输出
            String result = "";
            try {
                final ProcessBuilder builder = new ProcessBuilder();
                builder.command("mount");
                builder.redirectErrorStream(true);

                final Process process = builder.start();
                process.waitFor();
                final InputStream is = process.getInputStream();
                byte[] buffer = new byte[1024];
                int count;
                while ((count = is.read(buffer)) != -1) {
                    // The output is read in 1024-byte chunks and appended. If the command cannot
                    // run, result stays empty and the fallback adds no paths.
                    result = result + new String(buffer, 0, count);
                }
                is.close();
            } catch (final Exception e2) {
                e2.printStackTrace();
            }

            // get mount points
            final String[] lines = result.split("\n");
            for (final String line : lines) {
                final String lower = line.toLowerCase(Locale.US);
                // Lines that mention asec are skipped. A kept line must contain vold, one of the
                // listed filesystem types and rw, in that order and in any case. An example is
                // "/dev/block/vold/179:1 /mnt/sdcard vfat rw,...".
                if (!lower.contains("asec") && line.matches(
                        "(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*")) {
                    final String[] fields = line.split(" ");
                    for (final String p : fields) {
                        // Only fields starting with "/" that do not contain vold count as mount
                        // points. In the example line above, "/mnt/sdcard" is kept and the device
                        // field is dropped.
                        if (p.startsWith("/")
                                && !p.toLowerCase(Locale.US).contains("vold")) {
                            final File file = new File(p);

                            // Candidates must exist and report a nonzero block size and count, the
                            // same test the reflective path applies.
                            if (file.exists()) {
                                final StatFs stat = new StatFs(p);
                                final long blockSize = stat.getBlockSize();
                                final long blockCount = stat.getBlockCount();

                                if (blockSize > 0 && blockCount > 0) {
                                    paths.add(p);
                                }
                            }
                        }
                    }
                }
            }
        }

        // The set can be empty, and then both space totals are 0.
        return paths;
    }

}
