/*
 * Builds and posts one push notification when run. Icons are resolved with a fallback to the
 * application icon, and a sound is picked that also decides the channel. The builder gets open and
 * delete intents, a big-picture style when the image download returns a bitmap and a big-text
 * style otherwise, and one action per button. The result is posted through
 * NotificationManagerCompat under the push's request code. All pending intents use request codes
 * relative to intentFactory.osId so that each one stays distinct.
 */
package com.valranix.appconnect.sdk.internal;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import android.app.Notification;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.network.models.AppConnectNotificationButton;
import com.valranix.appconnect.sdk.network.models.PushNotification;
import com.valranix.appconnect.sdk.notifications.AppConnectNotificationConfig;
import com.valranix.appconnect.sdk.notifications.AppConnectNotificationManager;
import com.valranix.appconnect.sdk.util.AppConnectBitmapFactory;
import com.valranix.appconnect.sdk.util.AppConnectResourceRepository;
import com.valranix.appconnect.sdk.util.BuildInfoProviderImpl;
import com.valranix.appconnect.sdk.util.Logger;

import java.util.List;

public final class NotificationPublisher implements Runnable {
    public final ApplicationContextProvider contextProvider;
    public final AppConnectNotificationManager notificationManager;
    public final PushNotification notification;
    public final AppConnectNotificationConfig notificationConfig;
    public final NotificationIntentBuilder intentFactory;
    public final AppConnectBitmapFactory bitmapFactory;
    public final BuildInfoProviderImpl buildInfoProvider;
    public final NotificationImageDownloader imageLoader;
    public final Logger logger;

    public NotificationPublisher(ApplicationContextProvider contextProvider, AppConnectNotificationManager notificationManager, PushNotification notification, AppConnectNotificationConfig notificationConfig, NotificationIntentBuilder intentFactory, AppConnectBitmapFactory bitmapFactory, BuildInfoProviderImpl buildInfoProvider, NotificationImageDownloader imageLoader, Logger logger) {
        this.contextProvider = contextProvider;
        this.notificationManager = notificationManager;
        this.notification = notification;
        this.notificationConfig = notificationConfig;
        this.intentFactory = intentFactory;
        this.bitmapFactory = bitmapFactory;
        this.buildInfoProvider = buildInfoProvider;
        this.imageLoader = imageLoader;
        this.logger = logger;
    }

    @Override
    public final void run() {
        Drawable smallIcon;
        String sound;
        NotificationCompat.Style notificationStyle;
        this.logger.verbose("Notification will be notified", this.notification.getNotificationId());
        // The configured large icon is tried first.
        Bitmap largeIconBitmap = this.bitmapFactory.decodeResource(this.notificationConfig.getLargeNotificationIcon());
        // A null decode falls back to the application's own icon, so the large icon is set from
        // the app icon whenever the configured one cannot be decoded.
        if (largeIconBitmap == null) {
            this.logger.verbose("You can set large notification icon to be used on notification, check documentation");
            largeIconBitmap = this.bitmapFactory.decodeResource(this.contextProvider.getContext().getApplicationInfo().icon);
        }
        // A missing small-icon resource is logged and leaves smallIcon null, which later makes the
        // builder use the application icon instead.
        try {
            smallIcon = AppConnectResourceRepository.getInstance().getDrawable(this.notificationConfig.getSmallNotificationIcon());
        } catch (Resources.NotFoundException e) {
            this.logger.error("You should set small notification icon to be used on notification !", e);
            smallIcon = null;
        }
        // The push's own sound wins and the manager's default is the fallback.
        if (this.notification.getSound() != null) {
            sound = this.notification.getSound();
        } else {
            sound = this.notificationManager.getDefaultSound();
        }
        // The channel id depends on the chosen sound as well as on the config.
        String channelId = this.notificationManager.getChannelIdForNotification(sound, this.notificationConfig);
        // Open and delete intents use request codes just below the button range.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.contextProvider.getContext(), channelId).setAutoCancel(true)
                .setContentIntent(this.intentFactory.createPendingIntent(this.intentFactory.putNotificationExtras(new Intent("appconnect.intent.notification.OPEN")), this.intentFactory.osId - 2, false))
                .setDeleteIntent(this.intentFactory.createPendingIntent(this.intentFactory.putNotificationExtras(new Intent("appconnect.intent.notification.DELETE")), this.intentFactory.osId - 1, true))
                .setContentText(this.notification.getContentBody()).setContentTitle(this.notification.getContentTitle()).setSmallIcon(smallIcon == null ? this.contextProvider.getContext().getApplicationInfo().icon : this.notificationConfig.getSmallNotificationIcon());
        // Below API 26 the sound is set on the builder; from API 26 on, the channel chosen above
        // governs sound.
        if (!this.buildInfoProvider.isAtLeastApi26()) {
            this.notificationManager.setNotificationSound(notificationBuilder, sound);
        }
        // A null result selects the big-text branch below.
        Bitmap notificationImage = this.imageLoader.downloadImage(this.notification.getNotificationImageUrl());
        if (notificationImage != null) {
            // With an image, the picture is both the big picture and the collapsed large icon, and
            // largeIconBitmap shows only when the notification is expanded; maximum priority and
            // public visibility are set too.
            notificationStyle = new NotificationCompat.BigPictureStyle().bigPicture(notificationImage).bigLargeIcon(largeIconBitmap).setBigContentTitle(this.notification.getContentTitle());
            notificationBuilder.setLargeIcon(notificationImage).setPriority(NotificationCompat.PRIORITY_MAX).setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        } else {
            // Without an image, the full body text shows when expanded and the decoded icon serves
            // as the large icon.
            notificationStyle = new NotificationCompat.BigTextStyle().setBigContentTitle(this.notification.getContentTitle()).bigText(this.notification.getContentBody());
            notificationBuilder.setLargeIcon(largeIconBitmap);
        }
        notificationBuilder.setStyle(notificationStyle);
        List<? extends AppConnectNotificationButton> notificationButtons = this.notification.getButtons();
        // A null list and an empty list both skip the loop.
        if (notificationButtons != null && !notificationButtons.isEmpty()) {
            this.logger.debug("Adding " + notificationButtons.size() + " buttons to notification");
            for (int i = 0; i < notificationButtons.size(); i++) {
                AppConnectNotificationButton notificationButton = notificationButtons.get(i);
                String title = notificationButton.getText();
                // A NOTHING button sends the DELETE action rather than BUTTON_CLICK and passes
                // true as the last argument, as the delete intent does.
                boolean onlyDismissAction = "NOTHING".equals(notificationButton.getAction());
                String action = onlyDismissAction ? "appconnect.intent.notification.DELETE" : "appconnect.intent.notification.BUTTON_CLICK";
                Intent intent = this.intentFactory.putNotificationExtras(new Intent(action));
                intent.putExtra("AppConnectNotificationButtonKey", notificationButton);
                // Buttons take codes osId + i after the open and delete codes, so with osId 100
                // and two buttons the codes are 98 open, 99 delete, 100 and 101; icon 0 gives the
                // action no icon.
                notificationBuilder.addAction(0, title, this.intentFactory.createPendingIntent(intent, this.intentFactory.osId + i, onlyDismissAction));
            }
        } else {
            this.logger.verbose("No buttons to add to notification found");
        }
        // This local variable shadows the field, which is why the push below is reached through
        // this.notification.
        Notification notification = notificationBuilder.build();
        // The request code is also the notification id, so posting again with the same code
        // replaces the earlier notification.
        int notificationId = this.notification.getRequestCode();
        NotificationManagerCompat.from(this.contextProvider.getContext()).notify(notificationId, notification);
    }
}
