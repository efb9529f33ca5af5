/*
 * Asks the midtier services to delete the token for an app and device and reports success or
 * failure through an optional callback. On success it also clears the last device token kept in
 * session data.
 */
package com.ralnoro.mkt.mobile.sdk.tasks;

import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.SASCollector;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServices;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesFactory;

public class DeleteToken extends BaseSASCollectorTask {
	private final String TAG = DeleteToken.class.getSimpleName();
	private String appId;
	private String deviceId;
	private SASCollector.TokenDeletionCallback callback;

	public DeleteToken(String appId, String deviceId,
			SASCollector.TokenDeletionCallback callback) {
		super();
		this.appId = appId;
		this.deviceId = deviceId;
		this.callback = callback;
	}

	public void run() {
		MidtierServices services = MidtierServicesFactory.newMidtierServices();
		try {
			services.deleteToken(appId, deviceId);
			if (callback != null) {
				callback.onComplete(true);
			}
			// This step runs after the success callback. If the callback or this clearing throws,
			// the catch block then reports onComplete(false) after onComplete(true) has already
			// been called.
			InternalSingleton.get().getSessionData().clearLastDeviceToken();
		} catch (Exception e) {
			if (callback != null) {
				callback.onComplete(false);
			}
		}
	}
}
