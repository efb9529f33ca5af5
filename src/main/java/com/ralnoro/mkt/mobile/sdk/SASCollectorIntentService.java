/*
 * Handles work intents one at a time on an IntentService worker thread, chosen by action string. A
 * location update takes the location from the LocationManager extra or, failing that, from a fused
 * LocationResult, and passes it to LoadGeofencesTask. A new push message is parsed from JSON into
 * PushData. It reports a "spot_change" event with a spot id built from the application id and
 * template, then is dispatched by template to in-app or push notification handling. A
 * notification-opened intent reports its action event, then either launches the app or passes the
 * link to the messaging delegate. The geofence transition action is only logged as an error here.
 */
package com.ralnoro.mkt.mobile.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.LocationResult;
import com.ralnoro.mkt.mobile.sdk.domain.PushData;
import com.ralnoro.mkt.mobile.sdk.iam.SASMobileMessagingDelegate2;
import com.ralnoro.mkt.mobile.sdk.tasks.LoadGeofencesTask;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.util.HashMap;
import java.util.Map;

public class SASCollectorIntentService extends IntentService {
	public static final String TAG = com.ralnoro.mkt.mobile.sdk.SASCollectorIntentService.class.getSimpleName();



	// Action constants
	public static final String ACTION_GEOFENCE_TRANSITION =
			com.ralnoro.mkt.mobile.sdk.SASCollectorIntentService.class.getName() + ".geofenceTransition";
	public static final String ACTION_LOCATION_UPDATE =
			com.ralnoro.mkt.mobile.sdk.SASCollectorIntentService.class.getName() + ".locationUpdate";
	/**
	 * The push and notification action strings are built from the simple class name, unlike the
	 * two above; senders must use these constants, not rebuilt literals.
	 */
	public static final String ACTION_NEW_PUSH_MESSAGE =
			SASCollectorIntentService.class.getSimpleName() + ".newPushMessage";
	public static final String ACTION_NOTIFICATION_OPENED =
			SASCollectorIntentService.class.getSimpleName() + ".notificationOpened";

	// Extra keys
	public static final String EXTRA_DEVICE_ID = SASCollectorIntentService.class.getSimpleName() + ".deviceID";
	public static final String EXTRA_PUSH_DATA = SASCollectorIntentService.class.getSimpleName() + ".pushData";
	public static final String EXTRA_PUSH_TOKEN = SASCollectorIntentService.class.getSimpleName() + ".pushToken";
	/**
	 * The notification extra keys have no dot separator, for example
	 * "SASCollectorIntentServicenotificationId".
	 */
	public static final String EXTRA_NOTIFICATION_ID = SASCollectorIntentService.class.getSimpleName() + "notificationId";
	public static final String EXTRA_NOTIFICATION_TASK_ID = SASCollectorIntentService.class.getSimpleName() + "notificationTaskId";
	public static final String EXTRA_NOTIFICATION_CREATIVE_ID = SASCollectorIntentService.class.getSimpleName() + "notificationCreativeId";
	public static final String EXTRA_NOTIFICATION_EVENT_ID = SASCollectorIntentService.class.getSimpleName() + "notificationEventId";
	public static final String EXTRA_NOTIFICATION_SPOT_ID = SASCollectorIntentService.class.getSimpleName() + "notificationSpotId";
	public static final String EXTRA_NOTIFICATION_ACTION_EVENT_ID = SASCollectorIntentService.class.getSimpleName() + "notificationActionEventId";
	public static final String EXTRA_NOTIFICATION_ACTION_LINK = SASCollectorIntentService.class.getSimpleName() + "notificationActionLink";

	private SharedPreferences sharedPreferences = null;

	/**
	 * If neither source yields a location, the intent is dropped without logging.
	 */
	private void handleLocationUpdate(Intent intent) {
		Location loc = (Location) intent.getExtras().getParcelable(LocationManager.KEY_LOCATION_CHANGED);
		if (loc == null && LocationResult.hasResult(intent)) {
			LocationResult locationResult = LocationResult.extractResult(intent);
			loc = locationResult.getLastLocation();
		}
		if (loc != null)
		{
			SLog.d(TAG, "Location update: " + loc);
			InternalSingleton.exec(new LoadGeofencesTask(
					InternalSingleton.get().getApplication(), loc));
		}
	}
	private void handleNewPushMessage(String pushData) {
		SLog.d(TAG, "Push data: " + pushData);
		// A null result, or a message without a template, stops processing before any event is
		// reported.
		PushData data = (PushData) new JsonHandler()
								.fromJson(pushData, PushData.class);

		if (data == null) {
			SLog.w(TAG, "Failed to parse PushData from mobile message.");
			return;
		}
		if (data.template == null) {
			SLog.e(TAG, "No template specified on message.");
			return;
		}

		SLog.d(TAG, "Processing mobile message with template " + data.template);
		// Recreate the spot ID on device.
		String spotId = String.format("%s_%s", SASCollector.getInstance().getApplicationID(), data.template);


		// Only non-null ids are included; spot_id is always present, and the same map later goes
		// to push notification handling.
		Map<String,String> creativeInfo = new HashMap<>();
		if (data.creativeId != null) {
			creativeInfo.put("creative_id", data.creativeId);
		}
		if (data.taskId != null) {
			creativeInfo.put("task_id", data.taskId);
		}
		creativeInfo.put("spot_id", spotId);

		// Report the spot change.
		InternalSingleton.get().addAppEventInternal("spot_change", creativeInfo);

		// The in-app templates match case-sensitively and also receive the raw JSON, while the
		// push template below matches ignoring case.
		if ("creative.mobileInAppMessage.large".equals(data.template) ||
				"creative.mobileInAppMessage.small".equals(data.template)) {

			InternalSingleton.get().getMobileMessageHelper().handleInAppMessage(this, data, pushData);
		}
		else if ("creative.pushNotification".equalsIgnoreCase(data.template)) {
			InternalSingleton.get().getMobileMessageHelper().handlePushNotification(this, data, creativeInfo);
		}
		else {
			SLog.w(TAG, "Unrecognized message template %s", data.template);
		}
	}

	/**
	 * All arguments come straight from intent extras and may be null; without an action event id
	 * nothing is reported, but the app or link is still opened.
	 */
	private void handleNotificationOpened(String actionEventId, String creativeId, String taskId, String spotId, String actionLink) {

		if (actionEventId != null) {
			// Report the action event with the notification's data.
			Map<String, String> params = new HashMap<>();
			if (creativeId != null) {
				params.put("creative_id", creativeId);
			}
			if (taskId != null) {
				params.put("task_id", taskId);
			}
			if (spotId != null) {
				params.put("spot_id", spotId);
			}
			if (actionLink != null) {
				params.put("uri", actionLink);
			}

			InternalSingleton.get().addAppEventInternal(actionEventId, params);
		} else {
			SLog.w(TAG, "No action event specified.");
		}
		// A link of only whitespace counts as no link.
		if (actionLink == null || actionLink.trim().length() == 0) {
			// no link specified, just open the app.
			Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
			i.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			startActivity(i);
		} else {

			// With no delegate registered, a non-blank link is neither opened nor reported
			// further.
			if(SASCollector.getInstance().getMobileMessagingDelegate2() != null) {
				SASCollector.getInstance().getMobileMessagingDelegate2().action(actionLink, SASMobileMessagingDelegate2.SASMobileMessageType.PUSH_NOTIFICATION);
			}
		}
	}

	public SASCollectorIntentService() {
		// IntentService uses this name for its worker thread.
		super(com.ralnoro.mkt.mobile.sdk.SASCollectorIntentService.class.getSimpleName());
	}

	@Override
	public void onHandleIntent(Intent intent) {
		if (intent == null) {
			SLog.w(TAG, "Discarding null intent");
			return;
		}
		SLog.d(TAG, "Handling action: " + intent.getAction());
		// Opened lazily on the first handled intent and then reused for later intents.
		if (sharedPreferences == null) {
			sharedPreferences = getSharedPreferences("com.ralnoro.mkt.mobile.sdk.SASCollector", Context.MODE_PRIVATE);
		}
		final String action = intent.getAction();

		if (ACTION_GEOFENCE_TRANSITION.equals(action)) {
			SLog.e(TAG, "Unexpected geofence intent action.");
		} else if (ACTION_NEW_PUSH_MESSAGE.equals(action)) {
			String message = intent.getStringExtra(EXTRA_PUSH_DATA);

			handleNewPushMessage(message);
		} else if (ACTION_LOCATION_UPDATE.equals(action)) {
			handleLocationUpdate(intent);
		} else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
			// The link is read separately, but it is just passed through as the last argument.
			String url = intent.getStringExtra(EXTRA_NOTIFICATION_ACTION_LINK);

			handleNotificationOpened(intent.getStringExtra(EXTRA_NOTIFICATION_ACTION_EVENT_ID),
											intent.getStringExtra(EXTRA_NOTIFICATION_CREATIVE_ID),
											intent.getStringExtra(EXTRA_NOTIFICATION_TASK_ID),
											intent.getStringExtra(EXTRA_NOTIFICATION_SPOT_ID),
											url);
		}
	}
}
