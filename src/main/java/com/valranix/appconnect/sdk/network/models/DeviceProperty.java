/*
 * A snapshot of device, app and platform properties, sent as JSON and, through MapProperty, as
 * named map entries. The values usually come from buildFromDeviceHelper, which hands the device
 * and package managers to DevicePropertyBuilder. That builder reads each value and calls the
 * sixteen-argument constructor. There are no setters, and hashCode combines all seventeen fields
 * so that two snapshots with equal values hash alike.
 */
package com.valranix.appconnect.sdk.network.models;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.annotations.MapProperty;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;
import com.valranix.appconnect.sdk.util.packaging.AppConnectPackageManager;

@NullSafe
public class DeviceProperty {

    @Json(name = "timezone")
    @MapProperty("timezone")
    private String timezone;

    @Json(name = "language")
    @MapProperty("language")
    private String language;

    @Json(name = "country")
    @MapProperty("country")
    private String country;

    /**
     * Both app version fields are strings; DevicePropertyBuilder turns the numeric version code
     * into text with String.valueOf.
     */
    @Json(name = "appVersionName")
    @MapProperty("appVersionName")
    private String appVersionName;

    @Json(name = "appVersionCode")
    @MapProperty("appVersionCode")
    private String appVersionCode;

    @Json(name = "appPackageName")
    @MapProperty("appPackageName")
    private String appPackageName;

    /**
     * DevicePropertyBuilder sets this to the uppercase "ANDROID", which is kept apart from osName.
     */
    @Json(name = "platform")
    @MapProperty("platform")
    private String platform;

    /**
     * Set to "TABLET" or "PHONE" when built by DevicePropertyBuilder.
     */
    @Json(name = "deviceCategory")
    @MapProperty("deviceCategory")
    private String deviceCategory;

    @Json(name = "deviceBrand")
    @MapProperty("deviceBrand")
    private String deviceBrand;

    @Json(name = "deviceModel")
    @MapProperty("deviceModel")
    private String deviceModel;

    @Json(name = "osName")
    @MapProperty("osName")
    private String osName;

    @Json(name = "osVersion")
    @MapProperty("osVersion")
    private String osVersion;

    @Json(name = "sdkVersion")
    @MapProperty("sdkVersion")
    private String sdkVersion;

    @Json(name = "carrier")
    @MapProperty("carrier")
    private String carrier;

    @Json(name = "framework")
    @MapProperty("framework")
    private String framework;

    @Json(name = "orientation")
    @MapProperty("orientation")
    private String orientation;

    /**
     * Holds the text form of the device Resolution, or null when the device reports none. It has
     * no getter here, so it is reached through serialisation, the map property and hashCode.
     */
    @Json(name = "resolution")
    @MapProperty("resolution")
    private String resolution;

    /**
     * Constructor of DeviceProperty.
     */
    public DeviceProperty(
            String timezone,
            String language,
            String country,
            String appVersionName,
            String appVersionCode,
            String appPackageName,
            String platform,
            String deviceCategory,
            String deviceBrand,
            String deviceModel,
            String osVersion,
            String sdkVersion,
            String carrier,
            String framework,
            String orientation,
            String resolution
    ) {
        // Arguments are stored by position; all sixteen are strings, so a swapped pair at a call
        // site still compiles and silently fills the wrong fields.
        this.timezone = timezone;
        this.language = language;
        this.country = country;
        this.appVersionName = appVersionName;
        this.appVersionCode = appVersionCode;
        this.appPackageName = appPackageName;
        this.platform = platform;
        this.deviceCategory = deviceCategory;
        this.deviceBrand = deviceBrand;
        this.deviceModel = deviceModel;
        // A fixed value, not a parameter, so every instance made by this constructor reports the
        // lowercase "android", unlike the uppercase platform value.
        this.osName = "android";
        this.osVersion = osVersion;
        this.sdkVersion = sdkVersion;
        this.carrier = carrier;
        this.framework = framework;
        this.orientation = orientation;
        this.resolution = resolution;
    }

    /**
     * Creates a throwaway DevicePropertyBuilder for each call. The managers are queried afresh
     * every time, so two calls can return different snapshots if something such as orientation
     * changed in between.
     */
    public static DeviceProperty buildFromDeviceHelper(AppConnectDeviceManager deviceManager,
                                                       AppConnectPackageManager packageManager) {
        DevicePropertyBuilder builder = new DevicePropertyBuilder(deviceManager, packageManager);
        return builder.build();
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getCountry() {
        return country;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getLanguage() {
        return language;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getOsName() {
        return osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * Folds all seventeen fields in declaration order with the multiplier 31, using 0 for a null
     * field. For example, with only timezone "a" (hash 97) and language "b" (hash 98) set, the
     * first two steps give 97 * 31 + 98 = 3105. Each later null field then multiplies by 31 and
     * adds 0. Overflow wraps as usual for int arithmetic.
     */
    @Override
    public int hashCode() {
        return ((((((((((((((((((((((((((((((((timezone != null ? timezone.hashCode() : 0) * 31)
                + (language != null ? language.hashCode() : 0)) * 31)
                + (country != null ? country.hashCode() : 0)) * 31)
                + (appVersionName != null ? appVersionName.hashCode() : 0)) * 31)
                + (appVersionCode != null ? appVersionCode.hashCode() : 0)) * 31)
                + (appPackageName != null ? appPackageName.hashCode() : 0)) * 31)
                + (platform != null ? platform.hashCode() : 0)) * 31)
                + (deviceCategory != null ? deviceCategory.hashCode() : 0)) * 31)
                + (deviceBrand != null ? deviceBrand.hashCode() : 0)) * 31)
                + (deviceModel != null ? deviceModel.hashCode() : 0)) * 31)
                + (osName != null ? osName.hashCode() : 0)) * 31)
                + (osVersion != null ? osVersion.hashCode() : 0)) * 31)
                + (sdkVersion != null ? sdkVersion.hashCode() : 0)) * 31)
                + (carrier != null ? carrier.hashCode() : 0)) * 31)
                + (framework != null ? framework.hashCode() : 0)) * 31)
                + (orientation != null ? orientation.hashCode() : 0)) * 31)
                + (resolution != null ? resolution.hashCode() : 0);
    }
}
