/*
 * Posts the app's download-progress and message notifications, building each with
 * NotificationCompat and opening the download screen when tapped. The progress and message
 * notifications use one shared id, so each post replaces the previous one. They also share the
 * static startTime, which keeps the shown time at the first post until cancelNotification clears
 * both. A private variant posts a dismissible notification under a second id that opens the update
 * screen.
 */
package cn.garnera.tool.market.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.format.Formatter;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.download.DownloadTask;
import cn.garnera.tool.market.ui.activity.AppUpdateActivity;
import cn.garnera.tool.market.ui.activity.DownloadActivity;
import cn.garnera.tool.market.ui.fragment.AppUpdateFragment;
import cn.garnera.tool.market.ui.fragment.DownloadFragment;

/**
 * 通知管理器
 *
 */
public final class DownloadNotifier {

    /**
     * Going by the code, SHOW_NOTIFCATION holds the NtAppUpdate id and is used only by
     * showUpdateNotification. SHOW_UPDATE_NOTIFICATION holds the NtDownload id and is shared by
     * the progress, message and cancel methods.
     */
    private static final int SHOW_NOTIFCATION = R.id.NtAppUpdate;
    private static final int SHOW_UPDATE_NOTIFICATION = R.id.NtDownload;

    /**
     * 取消等待中通知消息
     */
    public static void cancelNotification() {
        NotificationManager nm = (NotificationManager) AppUtils.getSystemService(Context.NOTIFICATION_SERVICE);
        // Besides removing the shared-id notification, this resets startTime so the next post gets
        // a fresh timestamp.
        nm.cancel(SHOW_UPDATE_NOTIFICATION);
        startTime = 0;
    }

    /**
     * A value of 0 means nothing has been posted since the last cancel.
     */
    private static long startTime = 0;

    public static void showDownloadProgress(DownloadTask task) {

        // The title is the task's package name followed by a localized suffix.
        String title = task.getPackageName() + AppUtils.getStringById(R.string.download_notification_suffix);

        // The subtitle shows downloaded over total size in short form, such as "1.2 MB/5.0 MB".
        String subTitle = String.format("%s/%s", Formatter.formatShortFileSize(
                        AppUtils.getContext(), task.getDownloadedBytes()),
                Formatter.formatShortFileSize(AppUtils.getContext(),
                        task.getTotalSize())
        );

        NotificationManager nm = (NotificationManager) AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(AppContext.getInstance());
        // Because the notification is ongoing and not auto-cancelled, neither a swipe nor a tap
        // removes it; only cancelNotification does.
        builder.setAutoCancel(false);
        builder.setOngoing(true);

        builder.setContentTitle(title);
        builder.setContentText(subTitle);

        builder.setSmallIcon(R.drawable.ic_not_installed);
        Bitmap bitmap = BitmapFactory.decodeResource(AppUtils.getResources(),
                R.drawable.icon);
        builder.setLargeIcon(bitmap);

        // The bar's maximum and progress come from the total and downloaded byte counts, and false
        // makes it a determinate bar.
        builder.setProgress((int) task.getTotalSize(),
                (int) task.getDownloadedBytes(), false);
        // The speed is formatted as a byte size and then suffixed with "/s".
        builder.setContentInfo(Formatter.formatFileSize(AppUtils.getContext(),
                task.getSpeed()) + "/s");
        // The first post fixes the timestamp, so repeated progress updates do not move the
        // notification's time.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }

        builder.setWhen(startTime);

        Intent intent = new Intent(AppContext.getInstance(),
                DownloadActivity.class);
        intent.putExtra("host_class_name",
                DownloadFragment.class.getName());

        // With request code 0 and FLAG_UPDATE_CURRENT, the same PendingIntent is reused and its
        // extras are replaced on every post.
        PendingIntent contentIntent = PendingIntent.getActivity(
                AppContext.getInstance(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        builder.build();
        nm.notify(SHOW_UPDATE_NOTIFICATION, builder.build());
    }


    /**
     * Posts arbitrary text as the same ongoing notification with a ticker; sharing the id means it
     * replaces any progress notification.
     */
    public static void showNotification(CharSequence title, CharSequence text) {

        NotificationManager nm = (NotificationManager) AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(AppContext.getInstance());
        builder.setAutoCancel(false);
        builder.setOngoing(true);

        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setTicker(title);
        builder.setSmallIcon(R.drawable.ic_not_installed);
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        builder.setWhen(startTime);
        Bitmap bitmap = BitmapFactory.decodeResource(AppUtils.getResources(),
                R.drawable.icon);
        builder.setLargeIcon(bitmap);

        Intent intent = new Intent(AppContext.getInstance(),
                DownloadActivity.class);
        intent.putExtra("host_class_name",
                DownloadFragment.class.getName());

        PendingIntent contentIntent = PendingIntent.getActivity(
                AppContext.getInstance(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        builder.build();
        nm.notify(SHOW_UPDATE_NOTIFICATION, builder.build());
    }


    private static void showUpdateNotification(CharSequence title, CharSequence text) {

        NotificationManager nm = (NotificationManager) AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(AppContext.getInstance());
        // Unlike the other notifications, this one is dismissed on tap and can be swiped away, and
        // it sets no time, so the builder's default time is used.
        builder.setAutoCancel(true);
        builder.setOngoing(false);

        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setTicker(title);
        builder.setSmallIcon(R.drawable.ic_not_installed);
        Bitmap bitmap = BitmapFactory.decodeResource(AppUtils.getResources(),
                R.drawable.icon);
        builder.setLargeIcon(bitmap);

        Intent intent = new Intent(AppContext.getInstance(),
                AppUpdateActivity.class);
        intent.putExtra("host_class_name",
                AppUpdateFragment.class);

        PendingIntent contentIntent = PendingIntent.getActivity(
                AppContext.getInstance(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        builder.build();
        nm.notify(SHOW_NOTIFCATION, builder.build());
    }
}
