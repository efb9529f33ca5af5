package com.ralnoro.mkt.mobile.sdk.domain;

/**
 * The push token registration sent for a device.
 */
public class TokenData {

    private String deviceId;
    private String token;
    private String appId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
