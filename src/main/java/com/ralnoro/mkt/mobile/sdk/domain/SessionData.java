package com.ralnoro.mkt.mobile.sdk.domain;

import android.text.format.DateUtils;

import java.util.UUID;

/**
 * The state of the current client session: its index (csi) and load, the server's session id,
 * and the last identity and push token sent, so that repeats are not sent again. A session ends
 * after sessionTimeout without events or once it is sessionMax old; the server may change both.
 */
public class SessionData {

    public static long sessionTimeout = 30 * DateUtils.MINUTE_IN_MILLIS;
    public static long sessionMax = 4 * DateUtils.HOUR_IN_MILLIS;

    private String currentSessionId;
    private String currentLoadId;
    private int clientSessionIndex;
    private long sessionStart;
    private long lastEventTime;
    private boolean firstSession;
    private int deviceIdSeed;
    private String lastIdentityType;
    private String lastIdentityValue;
    private String lastDeviceToken;

    public synchronized String getCurrentSessionId() {
        return currentSessionId;
    }

    public synchronized void setCurrentSessionId(String currentSessionId) {
        this.currentSessionId = currentSessionId;
    }

    public synchronized String getCurrentLoadId() {
        return currentLoadId;
    }

    public synchronized boolean isFirstSession() {
        return firstSession;
    }

    public synchronized void setFirstSession(boolean firstSession) {
        this.firstSession = firstSession;
    }

    public synchronized int getDeviceIdSeed() {
        return deviceIdSeed;
    }

    public synchronized void setDeviceIdSeed(int deviceIdSeed) {
        this.deviceIdSeed = deviceIdSeed;
    }

    /**
     * The client session index an event at time now belongs to, starting a new session (with a
     * new load and no server session id yet) when the indicator forces one, or when the current
     * session has timed out or grown past its maximum age.
     */
    public synchronized int sessionIndexFor(MobileEvent.SessionIndicator indicator, long now) {
        boolean expired = sessionStart == 0
                || now - lastEventTime > sessionTimeout
                || now - sessionStart > sessionMax;
        if (indicator == MobileEvent.SessionIndicator.FORCE_NEW_SESSION
                || (expired && indicator != MobileEvent.SessionIndicator.NO_NEW_SESSION)
                || sessionStart == 0) {
            clientSessionIndex++;
            sessionStart = now;
            currentSessionId = null;
            currentLoadId = UUID.randomUUID().toString();
        }
        lastEventTime = now;
        return clientSessionIndex;
    }

    public synchronized boolean identityUnchanged(String type, String value) {
        return type != null && value != null && type.equals(lastIdentityType) && value.equals(lastIdentityValue);
    }

    public synchronized void setLastIdentity(String type, String value) {
        lastIdentityType = type;
        lastIdentityValue = value;
    }

    public synchronized void clearLastIdentity() {
        lastIdentityType = null;
        lastIdentityValue = null;
    }

    public synchronized boolean deviceTokenUnchanged(String token) {
        return token != null && token.equals(lastDeviceToken);
    }

    public synchronized void setLastDeviceToken(String token) {
        lastDeviceToken = token;
    }

    public synchronized void clearLastDeviceToken() {
        lastDeviceToken = null;
    }

    /**
     * A new tenant, app or server: the server's session and what was sent to the old one no
     * longer hold.
     */
    public synchronized void clearOnConfigChange() {
        currentSessionId = null;
        clearLastIdentity();
        clearLastDeviceToken();
    }

    /** Ends the session; the next event starts a new one. */
    public synchronized void clear() {
        currentSessionId = null;
        currentLoadId = null;
        sessionStart = 0;
        lastEventTime = 0;
    }
}
