package com.ralnoro.mkt.mobile.sdk.domain;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * One app event as it is queued and posted: the event and its attributes, when it happened, and
 * the device, app, session and client session index (csi) it belongs to.
 */
public class MobileEvent {

    /** How an event affects the client session it is queued in. */
    public enum SessionIndicator {
        /** The session times out as usual. */
        NONE,
        /** The event stays in the current session, however long ago the last one was. */
        NO_NEW_SESSION,
        /** The event starts a new session. */
        FORCE_NEW_SESSION
    }

    private transient long rowId;

    private String eventName;
    private Map<String, String> attributes;
    private List<Map<String, String>> cartItems;
    private Date eventDateTime;
    private String deviceId;
    private String appId;
    private String sessionId;
    private String loadId;
    private int csi;
    private boolean firstSession;

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public List<Map<String, String>> getCartItems() {
        return cartItems;
    }

    public void setCartItems(List<Map<String, String>> cartItems) {
        this.cartItems = cartItems;
    }

    public Date getEventDateTime() {
        return eventDateTime;
    }

    public void setEventDateTime(Date eventDateTime) {
        this.eventDateTime = eventDateTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getLoadId() {
        return loadId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public int getcsi() {
        return csi;
    }

    public void setcsi(int csi) {
        this.csi = csi;
    }

    public boolean isFirstSession() {
        return firstSession;
    }

    public void setFirstSession(boolean firstSession) {
        this.firstSession = firstSession;
    }

    @Override
    public String toString() {
        return String.format("%s %s csi=%d", eventName, attributes, csi);
    }
}
