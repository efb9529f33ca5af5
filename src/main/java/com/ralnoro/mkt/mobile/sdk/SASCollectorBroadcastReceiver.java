/*
 * Reacts to two broadcasts: device boot, which re-registers stored geofences on a background
 * thread, and geofence transitions from Google Play services. Every transition event first turns
 * beacon scanning off, then walks the triggering fences one by one. A fence with request id
 * "INDEX" only matters on exit, where its triggering location is handed to LoadGeofencesTask.
 * Other fences record the entered fence id in shared preferences, start beacon scanning for that
 * fence's beacons and notify an optional callback on entry. They clear the stored id on exit and
 * report "enter_geofence" or "exit_geofence" app events carrying the fence id.
 */
package com.ralnoro.mkt.mobile.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;
import com.ralnoro.mkt.mobile.sdk.domain.SimpleBeacon;
import com.ralnoro.mkt.mobile.sdk.loc.GeofenceManager;
import com.ralnoro.mkt.mobile.sdk.tasks.LoadGeofencesTask;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SASCollectorBroadcastReceiver extends BroadcastReceiver {
	public final static String ACTION_GEOFENCE_TRANSITION = SASCollectorBroadcastReceiver.class.getName() + "_"
			+ "GEOFENCE_TRANSITION";

	private final String TAG = SASCollectorBroadcastReceiver.class.getSimpleName();

	private Context context = null;
	private SharedPreferences sharedPreferences = null;

	/**
	 * The preferences are opened on first use and kept in the field, so later events on the same
	 * receiver instance reuse them; the file name matches the one the intent service opens.
	 */
	private void handleGeofenceTransition(Context context, GeofencingEvent geofencingEvent) {

		if (sharedPreferences == null) {
			sharedPreferences = context.getSharedPreferences("com.ralnoro.mkt.mobile.sdk.SASCollector", Context.MODE_PRIVATE);
		}

		// Ensure that beacon scanning state is consistent.
		InternalSingleton.get().disableBeaconScan();

		// Get the transition type.
		int geofenceTransition = geofencingEvent.getGeofenceTransition();
		// The list is null-checked before the loop, so an event without triggering fences does
		// nothing after beacon scanning is disabled.
		List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
		GeofenceManager gm = new GeofenceManager();

		if (triggeringGeofences != null) {
			for (Geofence triggeredFence : triggeringGeofences) {
				SLog.d(TAG, "Geofence transition: " + triggeredFence.getRequestId() + " " + geofenceTransition);
				// The "continue" keeps this fence out of the event and callback logic below;
				// entering it does nothing at all.
				if (triggeredFence.getRequestId().equals("INDEX")) {
					if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
						// Left the index fence.
						// Update our location and get a new set of nearby fences.
						Location loc = geofencingEvent.getTriggeringLocation();
						InternalSingleton.exec(new LoadGeofencesTask(InternalSingleton.get().getApplication(), loc));
					}
					continue;
				}
				// Stays null for a repeated enter or an unhandled transition type, which
				// suppresses the app event at the end of the loop body.
				String eventName = null;
				switch (geofenceTransition) {
					case Geofence.GEOFENCE_TRANSITION_ENTER:
						String current = sharedPreferences.getString("current.fence", null);
						// Entering fence "A" twice with no exit between stores "A" and reports
						// once; the second enter is only logged, but beacon scanning and the
						// callback below still run.
						if (current == null || !current.equals(triggeredFence.getRequestId())) {
							sharedPreferences.edit().putString("current.fence",
									triggeredFence.getRequestId()).apply();

							eventName = "enter_geofence";
						} else {
							SLog.d(TAG, "Ignoring fence transition (%s) already in this fence.",
									triggeredFence.getRequestId());
						}

						// Start beacon scan for associated beacons.
						List<SimpleBeacon> beacons = gm.getBeaconsForGeofence(context, triggeredFence.getRequestId());
						if (beacons != null && beacons.size() > 0) {
							((InternalSingleton) SASCollector.getInstance()).enableBeaconScan(beacons, triggeredFence.getRequestId());
						}
						else {
							SLog.d(TAG, "No beacons registered for region: " + triggeredFence.getRequestId());
						}

						if (InternalSingleton.get().getGeofenceCallback() != null) {
							InternalSingleton.get().getGeofenceCallback().geofenceEntered(triggeredFence.getRequestId());
						}
						break;
					// The stored id is removed whatever fence exits, so the next enter of any
					// fence reports again.
					case Geofence.GEOFENCE_TRANSITION_EXIT:
						// Clear the current fence.
						sharedPreferences.edit().remove("current.fence").apply();
						if (InternalSingleton.get().getGeofenceCallback() != null) {
							InternalSingleton.get().getGeofenceCallback().geofenceExited(triggeredFence.getRequestId());
						}
						eventName = "exit_geofence";
						break;
					default:
						SLog.d(TAG, "Discarding transition.");
				}

				// Each reported event carries one parameter, geofence_id, and never starts a new
				// session.
				if (eventName != null) {
					Map<String,String> params = new HashMap<>();
					params.put("geofence_id", triggeredFence.getRequestId());
					InternalSingleton.get().addAppEventInternal(new SASCollectorEvent(eventName, params),
							MobileEvent.SessionIndicator.NO_NEW_SESSION);
				}
			}
		}

	}

	@Override
	public void onReceive(Context context, final Intent intent) {
		// Kept in a field so the boot thread below can reach the context after onReceive returns.
		this.context = context;
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			SLog.d(TAG, "Boot Complete detected.");
			// Restoring geofences runs off the receiver's calling thread; nothing waits for it to
			// finish.
			new Thread(new Runnable() {
				@Override
				public void run() {
					new GeofenceManager().restoreGeofences(SASCollectorBroadcastReceiver.this.context);
				}
			}).start();
		} else if (ACTION_GEOFENCE_TRANSITION.equals(intent.getAction())) {
			GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
			// Failed events are only logged with their error code; no transition handling happens.
			if (geofencingEvent.hasError()) {
				SLog.e(TAG, "Error in geofencing event: " + geofencingEvent.getErrorCode());
			} else {
				handleGeofenceTransition(context, geofencingEvent);
			}
		}
		else {
			SLog.w(TAG, "Unexpected intent action: " + intent.getAction());
		}
	}
}
