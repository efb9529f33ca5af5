/*
 * Decides what to do with each push token given to onNewToken: store it and collect an update
 * event, store it without the event while events are paused, fetch a fresh token once the saved
 * one is older than tokenExpiryMinutes, or skip it. storeToken saves the token with the current
 * time and a collected flag in DevicePreferences, sets it on the device and, unless paused,
 * collects the update event through the core. The tokenRefreshInProgress flag is shared with
 * PushTokenCallback, which clears it after storing the fetched token, so no new fetch is started
 * while one is pending.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.annotations.AppConnectEventNames;
import com.valranix.appconnect.sdk.core.event.Attributes;
import com.valranix.appconnect.sdk.mobileservices.protocol.PushNotificationExtension;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;
import com.valranix.appconnect.sdk.util.device.DevicePreferences;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.subscription.SelectiveObservableField;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.concurrent.TimeUnit;

public final class PushTokenUpdateStrategy {

    public final AppConnectDeviceManager deviceManager;
    public final DevicePreferences devicePreferences;
    public final PushNotificationExtension pushExtension;
    public final SelectiveObservableField eventCollectionState;
    public final CoreHolder coreHolder;
    public final CurrentTimeProvider timeProvider;
    /**
     * Age limit in whole minutes; a saved token is refreshed only when strictly older than this.
     */
    public final int tokenExpiryMinutes;
    public final ConnectTaggedLog log;

    /**
     * Set before a token is requested from the extension and cleared by PushTokenCallback;
     * volatile so the check in onNewToken sees a change made on another thread.
     */
    public volatile boolean tokenRefreshInProgress = false;

    public PushTokenUpdateStrategy(AppConnectDeviceManager deviceManager,
                            DevicePreferences devicePreferences,
                            PushNotificationExtension pushExtension,
                            SelectiveObservableField eventCollectionState,
                            CoreHolder coreHolder,
                            CurrentTimeProvider timeProvider,
                            int tokenExpiryMinutes,
                            Logger logger) {
        this.deviceManager = deviceManager;
        this.devicePreferences = devicePreferences;
        this.pushExtension = pushExtension;
        this.eventCollectionState = eventCollectionState;
        this.coreHolder = coreHolder;
        this.timeProvider = timeProvider;
        this.tokenExpiryMinutes = tokenExpiryMinutes;
        this.log = new ConnectTaggedLog(logger, "PushTokenUpdateStrategy");
    }

    public final void onNewToken(final String fetchedToken) {
        log.verbose("New push token received: " + fetchedToken);

        // An empty token or an empty provider ends the call before any preference is read or
        // written.
        if (TextUtils.isEmpty(fetchedToken)) {
            log.error("Push token is empty, ignoring new token", fetchedToken);
            return;
        }

        final String pushProvider = pushExtension.getPushProvider();

        if (TextUtils.isEmpty(pushProvider)) {
            log.error("Push provider is empty, cannot collect push token update event, ignoring new token", fetchedToken);
            return;
        }

        // Read once per call; a true value also counts as paused, so the event can be collected
        // only when the value is false.
        final Boolean eventCollectionState = (Boolean) this.eventCollectionState.getValue();
        boolean eventsPaused;

        // A null state is treated as paused.
        if (eventCollectionState == null || eventCollectionState) {
            eventsPaused = true;
        } else {
            eventsPaused = false;
        }

        // A saved null token never equals the fetched one, so a first token takes the changed
        // branch.
        final boolean isSaved = fetchedToken.equals(devicePreferences.getPushToken());
        final boolean isEventCollected = devicePreferences.isPushTokenEventCollected();

        if (isSaved) {
            final long pushTokenUpdateDate = devicePreferences.getPushTokenTimestamp();
            final boolean pushTokenExpired;

            // -1 marks a saved token with no recorded time, which is treated as expired.
            if (pushTokenUpdateDate == -1) {
                pushTokenExpired = true;
                log.verbose("Push token refresh timestamp is not set, triggering refresh");
            } else {
                long milliSinceLastUpdate = timeProvider.getTimeInMillis() - pushTokenUpdateDate;
                // toMinutes truncates, so with a limit of 60 an age of 60 minutes 59 seconds is
                // not expired while 61 minutes is; a negative age from a clock set back never
                // counts as expired.
                pushTokenExpired = TimeUnit.MILLISECONDS.toMinutes(milliSinceLastUpdate) > tokenExpiryMinutes;

                if (pushTokenExpired) {
                    log.debug("Push token expired, refreshing required");
                } else {
                    log.verbose("Push token not expired, skipping refresh");
                }
            }

            if (!pushTokenExpired) {
                log.verbose("Token not changed");

                // An unchanged, unexpired token is stored again only when its event was never
                // collected and events are not paused now; that store also resets the saved
                // timestamp.
                if (isEventCollected) {
                    log.verbose("Push token not changed, skipping event collection");
                } else if (eventsPaused) {
                    log.error("Event collection is disabled or paused, push token update event will be collected once event collection is enabled or resumed");
                } else {
                    storeToken(fetchedToken, pushProvider, false);
                }

                return;
            }
        } else {
            // Token has changed, store the new token.
            log.verbose("Token changed");
            // A changed token is stored at once with no fetch, whatever the age of the old one.
            storeToken(fetchedToken, pushProvider, eventsPaused);
            return;
        }

        // Skip requesting a new token while a refresh is already running.
        if (tokenRefreshInProgress) {
            log.verbose("Token refresh is already in progress");
            return;
        }

        synchronized (this) {
            tokenRefreshInProgress = true;
        }

        log.verbose("Token expired");

        // eventsPaused and pushProvider are captured now; the callback stores the fetched token
        // with these values even if the state has changed by the time it arrives.
        pushExtension.getPushToken(new PushTokenCallback(this, eventsPaused, pushProvider));
    }

    public final void storeToken(final String fetchedToken,
                    final String pushProvider,
                    final boolean isEventCollectionPaused) {
        // This check also covers tokens delivered through PushTokenCallback, which never pass the
        // check in onNewToken.
        if (TextUtils.isEmpty(fetchedToken)) {
            log.error("Token is empty, ignoring the token. ", fetchedToken);
            return;
        }

        // The stored time is what onNewToken later subtracts from the current time to judge
        // expiry.
        devicePreferences.setPushToken(fetchedToken, timeProvider.getTimeInMillis());
        // A token stored while paused is marked not collected, so a later onNewToken with the same
        // unexpired token collects the event once events are no longer paused.
        devicePreferences.setPushTokenEventCollected(!isEventCollectionPaused);
        deviceManager.getDevice().setPushToken(fetchedToken);

        if (isEventCollectionPaused) {
            log.error("Event collection is disabled or paused, push token update event will be collected once event collection is enabled or resumed");
        } else {
            log.debug("Collecting " + AppConnectEventNames.UPDATE_PUSH_TOKEN + " event", fetchedToken);

            // The event carries the token and the provider as the pushToken and pushProvider
            // attributes.
            coreHolder.core.collectInternalEvent(
                    AppConnectEventNames.UPDATE_PUSH_TOKEN.eventName(),
                    new Attributes()
                            .put("pushToken", fetchedToken)
                            .put("pushProvider", pushProvider)
            );
        }
    }
}
