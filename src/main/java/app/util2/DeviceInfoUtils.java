/*
 * Gathers app and device facts into a DeviceInfo for the payment flow. createDeviceInfo calls each
 * getter once and copies its result into the matching setter. Most values come from Build, the
 * package manager and display metrics; the SDK version and device type code are fixed strings. The
 * rooted-device flag combines a build-tag check with a file-presence check.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.DeviceInfo;

import java.io.File;

public class DeviceInfoUtils {

    /**
     * A new DeviceInfo is built on every call; nothing is cached between calls.
     */
    public static DeviceInfo createDeviceInfo(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setAppName(getAppName(context));
        deviceInfo.setAppVersion(getAppVersion(context));
        deviceInfo.setSdkVersion(getSdkVersion());
        deviceInfo.setDeviceOs(getDeviceOs());
        deviceInfo.setDeviceType(getDeviceModel());
        deviceInfo.setDeviceTypeCode(getDeviceTypeCode());
        deviceInfo.setScreenDensity(getScreenDensityCode(context));
        deviceInfo.setJailbreak(isJailbroken());
        return deviceInfo;
    }

    /** The device's Android id, which the service binds a sign-in to. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppName(Context context) {
        // Prefixes the installed application's label with "Flow - ".
        return "Flow - " + context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
    }

    /**
     * Returns null when the package manager cannot find this package. If versionName itself is
     * null, String.valueOf(Object) turns it into the text "null".
     */
    public static String getAppVersion(Context context) {
        String appVersion = null;
        try {
            appVersion = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }
        return appVersion;
    }

    public static String getSdkVersion() {
        return "2.1.3";
    }

    public static String getDeviceOs() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    public static String getDeviceTypeCode() {
        return "3";
    }

    /**
     * Thresholds are tested from highest to lowest, so the first match wins. For example, a
     * density of 2.625 gives "4", 1.0 gives "2", and 0.75 falls through to the default "1".
     */
    public static String getScreenDensityCode(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        String screenDensity = "1";
        if (density >= 3.0f) {
            screenDensity = "5";
        } else if (density >= 2.0f) {
            screenDensity = "4";
        } else if (density >= 1.5f) {
            screenDensity = "3";
        } else if (density >= 1.0f) {
            screenDensity = "2";
        }
        return screenDensity;
    }

    public static boolean isJailbroken() {
        // True when either check succeeds; the file check is skipped when the test-keys check is
        // already true.
        return hasTestKeys() || hasSuperuserApk();
    }

    public static boolean hasTestKeys() {
        String buildTags = android.os.Build.TAGS;
        // Build.TAGS can be null, which counts as not test-keys.
        return buildTags != null && buildTags.contains("test-keys");
    }

    public static boolean hasSuperuserApk() {
        try {
            // Any exception from the file check, such as a SecurityException, is reported as
            // false.
            return new File("/system/app/BEXApplication.apk").exists();
        } catch (Exception e) {
            return false;
        }
    }

}
