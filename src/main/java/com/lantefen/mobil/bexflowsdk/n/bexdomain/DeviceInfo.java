/*
 * Describes the app and device as a Gson-mapped object. Each field's @SerializedName repeats its
 * own name, so the JSON keys stay fixed even if the Java fields are renamed or shortened by
 * minification. The @Parcel annotation lets Parceler wrap the object for passing between Android
 * components. Every value except the jailbreak flag is a String, including versions and screen
 * density.
 */
package com.lantefen.mobil.bexflowsdk.n.bexdomain;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class DeviceInfo {

    @SerializedName("appName")
    private String appName;

    @SerializedName("appVersion")
    private String appVersion;

    @SerializedName("deviceOs")
    private String deviceOs;

    @SerializedName("deviceType")
    private String deviceType;

    @SerializedName("deviceTypeCode")
    private String deviceTypeCode;

    /**
     * This is a primitive boolean, so it is false when it is absent from the JSON or never set.
     */
    @SerializedName("jailbreak")
    private boolean jailbreak;

    @SerializedName("screenDensity")
    private String screenDensity;

    @SerializedName("sdkVersion")
    private String sdkVersion;

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceOs() {
        return deviceOs;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceTypeCode() {
        return deviceTypeCode;
    }

    public String getScreenDensity() {
        return screenDensity;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public boolean isJailbreak() {
        return jailbreak;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceTypeCode(String deviceTypeCode) {
        this.deviceTypeCode = deviceTypeCode;
    }

    public void setJailbreak(boolean jailbreak) {
        this.jailbreak = jailbreak;
    }

    public void setScreenDensity(String screenDensity) {
        this.screenDensity = screenDensity;
    }

    /**
     * The parameter is named sdkVersionCode, but it is stored in sdkVersion and serialized under
     * the key "sdkVersion".
     */
    public void setSdkVersion(String sdkVersionCode) {
        this.sdkVersion = sdkVersionCode;
    }
}
