package com.valranix.appconnect.sdk.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.util.BuildInfoProvider;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.TextUtils;

/**
 * Creates the notification channels the SDK's notifications go to (one a sound) and cancels
 * shown notifications.
 */
public final class AppConnectNotificationManager {

    /** Sound name meaning the device's default notification sound. */
    public static final String DEFAULT_SOUND = "default";

    private static final String CHANNEL_PREFIX = "appconnect_";

    private final ApplicationContextProvider contextProvider;
    private final BuildInfoProvider buildInfoProvider;
    private final Logger logger;

    public AppConnectNotificationManager(final ApplicationContextProvider contextProvider,
                                         final BuildInfoProvider buildInfoProvider, final Logger logger) {
        this.contextProvider = contextProvider;
        this.buildInfoProvider = buildInfoProvider;
        this.logger = logger;
    }

    private NotificationManager getSystemManager() {
        return (NotificationManager) contextProvider.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public String getDefaultSound() {
        return DEFAULT_SOUND;
    }

    /**
     * A raw resource of the app with the sound's name plays it; other names play the default sound.
     */
    private Uri getSoundUri(final String sound) {
        final Context context = contextProvider.getContext();
        if (!TextUtils.isEmpty(sound) && !DEFAULT_SOUND.equals(sound)) {
            final int resId = context.getResources().getIdentifier(sound, "raw", context.getPackageName());
            if (resId != 0) {
                return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId);
            }
            logger.warn("Notification sound not found, default sound will be used", sound);
        }
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    /**
     * @return the id of the channel for notifications with the sound, which is created when
     * missing
     */
    public String getChannelIdForNotification(final String sound, final AppConnectNotificationConfig config) {
        final String soundName = TextUtils.isEmpty(sound) ? DEFAULT_SOUND : sound;
        final String channelId = CHANNEL_PREFIX + soundName;
        if (buildInfoProvider.isAtLeastApi26()) {
            final NotificationManager manager = getSystemManager();
            if (manager != null && manager.getNotificationChannel(channelId) == null) {
                final NotificationChannel channel = new NotificationChannel(channelId, soundName,
                        NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(getSoundUri(soundName), new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                manager.createNotificationChannel(channel);
            }
        }
        return channelId;
    }

    /**
     * Sets the sound on the notification itself, for devices without channels.
     */
    public void setNotificationSound(final NotificationCompat.Builder builder, final String sound) {
        builder.setSound(getSoundUri(sound));
    }

    public void cancel(final int notificationId) {
        final NotificationManager manager = getSystemManager();
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }
}
