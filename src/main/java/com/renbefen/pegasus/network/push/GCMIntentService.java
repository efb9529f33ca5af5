/*
 * Turns incoming GCM intents into notifications. When the intent has extras and the message type
 * is "gcm", it posts a notification whose title is the app name string and whose text, expanded
 * text and ticker are the "payload" extra. Tapping the notification opens ActHome. A static
 * counter supplies the notification id, so each message gets its own entry instead of replacing
 * the previous one. The wakeful intent is completed at the end of every path.
 */
package com.renbefen.pegasus.network.push;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.renbefen.pegasus.R;
import com.renbefen.pegasus.ui.activities.ActHome;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handles incoming GCM messages and shows their payload as a notification.
 */
public class GCMIntentService extends IntentService {

	/**
	 * Shared by every instance of the service. Its current value is the id passed to notify, and
	 * it is then incremented, so the first three messages get ids 1, 2 and 3.
	 */
	public static AtomicInteger notificationCounter = new AtomicInteger(1);
	private static final String logTag = GCMIntentService.class.getSimpleName();

	public GCMIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

		String messageType = gcm.getMessageType(intent);

		// When extras are empty, no notification is built, but the intent still reaches
		// completeWakefulIntent below.
		if (!extras.isEmpty()) {

			if ("gcm".equals(messageType)) {

				String payload = extras.getString("payload");
				NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
				Intent notificationIntent = new Intent(this, ActHome.class);

				// The request code and flags are both 0, so every notification uses an equivalent
				// PendingIntent that opens ActHome.
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
				mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS).setStyle(new NotificationCompat.BigTextStyle().bigText(payload))
						.setContentTitle(getResources().getString(R.string.pegasus)).setContentText(payload).setContentIntent(contentIntent).setAutoCancel(true)
						.setOnlyAlertOnce(true).setTicker(payload);
				// On API 21 and later, the launcher bitmap is used as the large icon alongside the
				// silhouette small icon. Older versions set only a separate small icon.
				if (Build.VERSION.SDK_INT >= 21) {
					mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
					mBuilder.setSmallIcon(R.drawable.ic_silhouette);
				} else {
					mBuilder.setSmallIcon(R.drawable.ic_icon_notification);
				}

				// Reads the counter before incrementing it below, so this notification's id is the
				// value before the increment.
				notificationManager.notify(notificationCounter.get(), mBuilder.build());
				String StackTrace = "";
				StackTrace += "notification id : " + notificationCounter;

				notificationCounter.incrementAndGet();
			}
			String StackTrace = "";
			StackTrace += "Received: " + extras.toString();
		}
		// Runs on every path, including empty extras and non-"gcm" message types, so the wakeful
		// handling started for this intent is always finished.
		GCMBroadcastReceiver.completeWakefulIntent(intent);
	}

}
