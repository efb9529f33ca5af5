package com.ralnoro.mkt.mobile.sdk.iam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.SASCollector;
import com.ralnoro.mkt.mobile.sdk.SASCollectorIntentService;
import com.ralnoro.mkt.mobile.sdk.domain.PushData;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shows mobile messages: push notifications in the notification shade, in-app messages as a
 * dialog over the activity in front (held until one is resumed).
 */
public class MobileMessageHelper {

    private static final String TAG = MobileMessageHelper.class.getSimpleName();
    private static final String PREFERENCES = "com.ralnoro.mkt.mobile.sdk.SASCollector";
    private static final String DEFAULT_CHANNEL_ID = "sas_mobile_messages";

    private static final AtomicInteger notificationIds = new AtomicInteger((int) System.currentTimeMillis());

    private PushData pendingInAppMessage;
    private AlertDialog shownInAppMessage;

    public void handlePushNotification(Context context, PushData pushData, Map<String, String> creativeInfo) {
        InternalSingleton sdk = InternalSingleton.get();
        if (sdk.getCurrentActivity() != null && !sdk.allowForegroundPushNotifications()) {
            SLog.d(TAG, "App is in the foreground, push notification not shown.");
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String channelId = prefs.getString("push.notification.channel.id", DEFAULT_CHANNEL_ID);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }

        int notificationId = notificationIds.getAndIncrement();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(prefs.getInt("mobile.message.icon.resource", context.getApplicationInfo().icon))
                .setContentTitle(pushData.title != null ? pushData.title
                        : context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(pushData.body)
                .setAutoCancel(true)
                .setContentIntent(openIntent(context, pushData, creativeInfo, notificationId));
        int color = prefs.getInt("mobile.message.icon.color.resource", 0);
        if (color != 0) {
            builder.setColor(context.getColor(color));
        }
        manager.notify(notificationId, builder.build());
    }

    /**
     * What opening the notification does: the delegate's intent when it gives one; otherwise the
     * launch activity carrying the message (when the SDK must not relaunch the app) or the
     * collector service, which both report the open and pass the link on.
     */
    private PendingIntent openIntent(Context context, PushData pushData, Map<String, String> creativeInfo, int notificationId) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        SASMobileMessagingDelegate2 delegate = SASCollector.getInstance().getMobileMessagingDelegate2();
        Intent intent = delegate != null ? delegate.getNotificationIntent(pushData.actionLink) : null;
        if (intent != null) {
            return PendingIntent.getActivity(context, notificationId, intent, flags);
        }
        Map<String, String> info = creativeInfo != null ? creativeInfo : new HashMap<String, String>();
        if (InternalSingleton.get().isAppRelaunchDisabledOnPushOpen()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            intent = new Intent(context, SASCollectorIntentService.class)
                    .setAction(SASCollectorIntentService.ACTION_NOTIFICATION_OPENED);
        }
        intent.putExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ID, notificationId)
                .putExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_LINK, pushData.actionLink)
                .putExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_ACTION_EVENT_ID, pushData.actionEventId)
                .putExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_CREATIVE_ID, info.get("creative_id"))
                .putExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_TASK_ID, info.get("task_id"))
                .putExtra(SASCollectorIntentService.EXTRA_NOTIFICATION_SPOT_ID, info.get("spot_id"));
        if (SASCollectorIntentService.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return PendingIntent.getService(context, notificationId, intent, flags);
        }
        return PendingIntent.getActivity(context, notificationId, intent, flags);
    }

    public synchronized void handleInAppMessage(Context context, PushData pushData, String payload) {
        pendingInAppMessage = pushData;
        final Activity activity = InternalSingleton.get().getCurrentActivity();
        if (activity != null) {
            InternalSingleton.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showPending(activity);
                }
            });
        }
    }

    public synchronized void notifyActivityResume(Activity activity) {
        showPending(activity);
    }

    public synchronized void notifyActivityPaused(Activity activity) {
        if (shownInAppMessage != null) {
            shownInAppMessage.dismiss();
            shownInAppMessage = null;
        }
    }

    private synchronized void showPending(Activity activity) {
        final PushData message = pendingInAppMessage;
        if (message == null || activity.isFinishing()) {
            return;
        }
        pendingInAppMessage = null;
        final SASMobileMessagingDelegate2 delegate = SASCollector.getInstance().getMobileMessagingDelegate2();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(message.title)
                .setMessage(message.body)
                .setOnCancelListener(dialog -> {
                    if (delegate != null) {
                        delegate.dismissed();
                    }
                });
        if (message.actionLink != null) {
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                if (message.actionEventId != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("uri", message.actionLink);
                    InternalSingleton.get().addAppEventInternal(message.actionEventId, params);
                }
                if (delegate != null) {
                    delegate.action(message.actionLink, SASMobileMessagingDelegate2.SASMobileMessageType.IN_APP_MESSAGE);
                }
            });
        }
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel());
        shownInAppMessage = builder.show();
    }
}
