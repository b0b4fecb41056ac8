/*
 * Finds the channel by first reading a small text file under external storage, then the manifest
 * meta-data. The result is cached on the single instance once it is found. saveChannelId writes
 * that file only once, so the first saved value stays in use across reinstalls.
 */
package cn.garnera.tool.market.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.util.FileUtils;

import java.io.File;
import java.nio.charset.Charset;

/**
 * 渠道号：首次取得的渠道号保存在外部存储中，重装后仍沿用；没有保存过时取清单的 UMENG_CHANNEL。
 */
public final class ChannelUtil {

    private static final String CHANNEL_FILE = "appvendor/.channel";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Created lazily under the class lock, so every caller shares one cached channel.
     */
    private static ChannelUtil instance;

    private String channel;

    private ChannelUtil() {
    }

    public static synchronized ChannelUtil getInstance() {
        if (instance == null) {
            instance = new ChannelUtil();
        }
        return instance;
    }

    /**
     * @return 渠道号，取不到时为 null
     */
    public final synchronized String getChannel() {
        // A saved file wins over the manifest. A null result is not cached, so both sources are
        // tried again on the next call.
        if (channel == null) {
            channel = readSavedChannel();
        }
        if (channel == null) {
            channel = readManifestChannel();
        }
        return channel;
    }

    /**
     * 把渠道号保存到外部存储（需要存储权限），已保存过的不覆盖。
     */
    public static void saveChannelId(String channelId) {
        // An existing saved value is never overwritten. Saving also does not update a channel
        // already cached by getChannel.
        if (TextUtils.isEmpty(channelId) || readSavedChannel() != null) {
            return;
        }
        File file = new File(Environment.getExternalStorageDirectory(), CHANNEL_FILE);
        FileUtils.writeBytes(file.getPath(), channelId.getBytes(UTF_8));
    }

    private static String readSavedChannel() {
        File file = new File(Environment.getExternalStorageDirectory(), CHANNEL_FILE);
        // An empty file, or one over 256 bytes, is treated as having no saved channel.
        if (!file.isFile() || file.length() == 0 || file.length() > 256) {
            return null;
        }
        byte[] bytes = FileUtils.readBytes(file.getPath());
        // Trimming drops surrounding whitespace and newlines; text that is only whitespace counts
        // as absent.
        String saved = bytes == null ? null : new String(bytes, UTF_8).trim();
        return TextUtils.isEmpty(saved) ? null : saved;
    }

    private static String readManifestChannel() {
        Context context = AppUtils.getContext();
        // The app context can be null if AppUtils has not been set up yet, and then no channel is
        // found.
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString gives null when the value is not a String, so a channel stored as a
            // number in the manifest reads as absent.
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
