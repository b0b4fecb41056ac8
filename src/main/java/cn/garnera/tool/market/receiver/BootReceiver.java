/*
 * When it receives a broadcast, waits five seconds, starts an app update check, and posts a
 * notification if updatable apps are found. onReceive calls goAsync, registers on EventBus and
 * schedules DelayedUpdateCheck. The AppListChangedEvent handler then runs on the main thread,
 * posts the notice, unregisters and finishes the pending result. The pendingResult field carries
 * the async handle between those two calls.
 */
package cn.garnera.tool.market.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import cn.garnera.lib.appbase.AppUtils;
import cn.garnera.lib.appbase.ThreadHelper;
import cn.garnera.lib.util.AppLogger;
import cn.garnera.tool.market.AppContext;
import cn.garnera.tool.market.R;
import cn.garnera.tool.market.update.AppUpdateManager;
import cn.garnera.tool.market.update.AppListChangedEvent;
import cn.garnera.tool.market.ui.activity.AppUpdateActivity;
import cn.garnera.tool.market.ui.fragment.AppUpdateFragment;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class BootReceiver extends BroadcastReceiver {

    private PendingResult pendingResult;

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.warn("BootReceiver...");
        // goAsync keeps the broadcast open after onReceive returns; it is finished only at the end
        // of the event handler.
        pendingResult = goAsync();
        // Registering before scheduling the check lets the event that the check produces reach
        // this receiver.
        EventBus.getDefault().register(this);
        ThreadHelper.runDelayed(new DelayedUpdateCheck(this), 5 * 1000L);

    }

    /**
     * Skips the refresh while one is already running, so repeated triggers do not start a second
     * check.
     */
    public static void checkForUpdates() {
        if (!AppUpdateManager.getInstance().isChecking()) {
            AppUpdateManager.getInstance().refreshAsync();
        }
    }

    public void onEventMainThread(AppListChangedEvent event) {
        // A failed request posts nothing, but the unregister and finish steps below still run.
        if (!AppUpdateManager.getInstance().isRequestFailed()) {
            ArrayList apps = AppUpdateManager.getInstance()
                    .getUpdatableApps();
            if (apps.size() > 0) {
                String title = AppUtils.getString(R.string.updateApps, apps.size());
                String answer = AppUtils.getStringById(R.string.updateNow);

                // The coloured range starts at character 2 and spans as many characters as the
                // count has digits; 12 apps colours indices 2 and 3, so the title text must put
                // the number there.
                SpannableString contentTitle = new SpannableString(title);
                // 高亮标题中的应用数量
                contentTitle.setSpan(
                        new ForegroundColorSpan(AppUtils.getColor(R.color
                                .update_app_count_color)), 2, 2
                                + String.valueOf(apps.size()).length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

		        /* 发送通知栏 */
                NotificationManager nm = (NotificationManager) AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                        AppContext.getInstance());
                mBuilder.setAutoCancel(true);
                mBuilder.setOngoing(false);

                mBuilder.setContentTitle(contentTitle);
                mBuilder.setContentText(answer);
                mBuilder.setTicker(contentTitle);

                mBuilder.setSmallIcon(R.drawable.notification_icon);
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(
                        AppUtils.getResources(),
                        R.drawable.itools_market_logo));


                Intent intentSub = new Intent(AppContext.getInstance(), AppUpdateActivity.class);
                intentSub.putExtra("host_class_name", AppUpdateFragment.class.getName());
                // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing pending intent for
                // this activity and refreshes its extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.getInstance(), 0, intentSub, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(pendingIntent);

                mBuilder.build();
                // A fixed notification id makes each new update notice replace the previous one
                // instead of stacking.
                nm.notify(R.id.notification_update, mBuilder.build());
                MobclickAgent.onEvent(AppContext.getInstance(), "boot_notify_app_update");
            }
        }
        // Runs whether or not a notice was posted, so each handled event ends the registration and
        // finishes the broadcast.
        EventBus.getDefault().unregister(this);
        pendingResult.finish();
    }
}
