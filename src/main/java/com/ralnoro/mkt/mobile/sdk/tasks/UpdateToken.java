package com.ralnoro.mkt.mobile.sdk.tasks;

import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.SASCollector;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesFactory;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

/**
 * Registers the device's push token with the server. A failed registration forgets the token, so
 * the next registration of it is sent again.
 */
public class UpdateToken extends BaseSASCollectorTask {

    private static final String TAG = UpdateToken.class.getSimpleName();

    private final String token;
    private final String deviceId;
    private final String appId;
    private final SASCollector.TokenRegistrationCallback callback;

    public UpdateToken(String token, String deviceId, String appId, SASCollector.TokenRegistrationCallback callback) {
        this.token = token;
        this.deviceId = deviceId;
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean result;
        try {
            MidtierServicesFactory.newMidtierServices().updateToken(deviceId, token, appId);
            result = true;
        } catch (Exception e) {
            SLog.e(TAG, "Error registering token: " + e.getMessage());
            InternalSingleton.get().getSessionData().clearLastDeviceToken();
            result = false;
        }
        if (callback != null) {
            callback.onComplete(result);
        }
    }
}
