package com.ralnoro.mkt.mobile.sdk;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.ralnoro.mkt.mobile.sdk.util.SLog;
import com.ralnoro.mkt.mobile.sdk.util.SystemInfoHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Helper class for building out device and application data attributes.
 */
 public class DeviceAndApplicationInfoHelper {

    /** Log tag. */
    private static final String TAG = DeviceAndApplicationInfoHelper.class.getSimpleName();

    /** A cached copy of the {@link Map} of device data. */
    private static Map<String, String> cachedDeviceInfo;

     /**
     * Utility method to build out the global and application data that will
     * be associated with every session.
     *
     * @param context the current context
     * @return a {@link Map} of the global and application data
     */
    static public Map<String, String> buildDeviceInfo(Context context) {


        // Built once per process and reused on every later call, whatever context is passed then.
        // If the first call has a null context, the carrier and screen entries are never added.
        if (cachedDeviceInfo == null) {
            cachedDeviceInfo = new HashMap<String, String>();
            // Log the SDK Version.
            SLog.i(TAG, "SDK Version: %s", BuildInfo.VERSION);

             // Extract standard device data.
             cachedDeviceInfo.put("mobile_sdk_version", BuildInfo.VERSION);
             // getDevicePlatform() reads this key back once the cache exists.
             cachedDeviceInfo.put("mobile_platform", "Android");

             // Collecting operating system version and device information.
            String platformVersion = SystemInfoHelper.getAndroidReleaseBuildVersion();
            // Report the platform version number to the server
             cachedDeviceInfo.put("mobile_platform_version", platformVersion);
            // Report the model name to the server
             cachedDeviceInfo.put("mobile_device_model", SystemInfoHelper.getAndroidBuildModel());
            // Report the manufacturer name to the server
             cachedDeviceInfo.put("mobile_device_mfg", SystemInfoHelper.getAndroidBuildManufacturer());

             if (context != null) {
            /*
             * Collecting carrier and cellular related data
             */
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                 if (telephonyManager != null) {
                     // Report the network operator name to the server

                     String networkName = telephonyManager.getNetworkOperatorName();
                     // An empty operator name is left out rather than stored as "".
                     if (networkName != null && networkName.length() > 0) {
                         cachedDeviceInfo.put("mobile_carrier_name", telephonyManager.getNetworkOperatorName());
                     }

                     String networkCodeStr = telephonyManager.getNetworkOperator();

                     if (networkCodeStr != null) {

                         // Operator strings shorter than 3 characters, including "", throw here
                         // and are only logged, so neither code is stored.
                         try {
                             // The first 3 characters are the country code and the rest is the
                             // network code. Example: "310260" gives "310" and "260".
                             String countryCode = networkCodeStr.substring(0, 3);
                             String networkCode = networkCodeStr.substring(3);

                             // Report the country code to the server
                              if (countryCode != null && countryCode.length() > 0) {
                                  cachedDeviceInfo.put("mobile_country_code", countryCode);
                              }

                              // Report the network code to the server
                              if (networkCode != null && networkCode.length() > 0) {
                                  cachedDeviceInfo.put("mobile_network_code", networkCode);
                              }

                          } catch (Exception e) {
                              SLog.w(TAG, "Invalid network operator: " + networkCodeStr);
                          }
                      }
                  }

                     /*
                     * Collecting screen size data.
                     */

                     WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                     Display disp = windowManager.getDefaultDisplay();
                     Point size = new Point();
                     // The reported width and height come from getSize(); the metrics below are
                     // used only for the diagonal. Both reflect the rotation at the time of the
                     // first call, since the result is cached.
                     disp.getSize(size);
                     DisplayMetrics metrics = new DisplayMetrics();
                     disp.getMetrics(metrics);

                     // Finally, determine if the device is a phone or tablet

                     // Measure the display diagonal in inches
                     float yInches = metrics.heightPixels / metrics.ydpi;
                     // Example: 1080x1920 px at 420 dpi gives 2.57 by 4.57 in, a diagonal of about
                     // 5.2 in, so "phone". 1600x2560 at 320 dpi gives 5 by 8 in, about 9.4 in, so
                     // "tablet".
                     float xInches = metrics.widthPixels / metrics.xdpi;
                     double diagonalInches = Math.sqrt(Math.pow(xInches, 2) + Math.pow(yInches, 2));

                     // Report a tablet if the screen is 6.5 inches or greater, else phone
                     if (diagonalInches >= 6.5) {
                         cachedDeviceInfo.put("mobile_device_type", "tablet");

                     } else {
                         cachedDeviceInfo.put("mobile_device_type", "phone");
                     }

                     cachedDeviceInfo.put("mobile_screen_height", Integer.toString(size.y));
                     cachedDeviceInfo.put("mobile_screen_width", Integer.toString(size.x));
                 } else {
                     SLog.w(TAG, "Context is null, unable to determine carrier or display data.");
                 }
             }

        // A fresh copy per call keeps the language, version and visitor state out of the cache,
        // and lets callers modify the returned map.
        Map<String, String> localDeviceInfo = new HashMap<String, String>();
        // add the cached data
        localDeviceInfo.putAll(cachedDeviceInfo);

        Locale locale = null;

        /*
         * Determine language preference. The LocaleList API is only available from API 24.
         */
        if (context != null && context.getResources() != null && context.getResources().getConfiguration() != null) {
            // Build.VERSION_CODES.N is API 24, the first level with getLocales().
            if (SystemInfoHelper.getAndroidSdkBuildVersion() >= Build.VERSION_CODES.N) {
                LocaleList localeList = context.getResources().getConfiguration().getLocales();
                if (localeList != null && localeList.size() > 0) {
                    // Takes the first entry of the user's preference list.
                    locale = localeList.get(0);
                }

            } else {
                locale = context.getResources().getConfiguration().locale;
            }

            if (locale != null) {
                String localeStr = localeToString(context.getResources().getConfiguration().locale);

                localDeviceInfo.put("mobile_app_language", localeStr);
                localDeviceInfo.put("mobile_device_language", localeStr);

            } else {
                SLog.w(TAG, "Unable to determine current locale.");
            }

        } else {
            SLog.w(TAG, "Unable to determine language from available context data.");
        }

        // Goes through the public collector instance. The base SASCollector returns null here, and
        // HashMap stores null values.
        localDeviceInfo.put("mobile_app_version", SASCollector.getInstance().getApplicationVersion());
        // Report the visitor state to the server.
        if (InternalSingleton.get().getSessionData().isFirstSession()) {
            localDeviceInfo.put("visitor_state", "new");
            // Clearing the flag means only the first build in a first session reports "new"; every
            // later call reports "returning".
            InternalSingleton.get().getSessionData().setFirstSession(false);
        } else {
            localDeviceInfo.put("visitor_state", "returning");
        }

         return localDeviceInfo;
     }

     /**
      * Before the first buildDeviceInfo() call this returns the literal; afterwards it returns the
      * cached entry, which holds the same value.
      */
     static public String getDevicePlatform() {
         if (cachedDeviceInfo == null) {
             return "Android";
         } else {
             return cachedDeviceInfo.get("mobile_platform");
         }
     }

     /**
     * Formats a locale into a string.
     *
     * @param locale a {@link Locale}
     * @return the string representing the locale
     */
    private static String localeToString(Locale locale) {

        if(locale == null) {
            return "";
        }

        // Keeps only the language, lower-cased, so a locale for en_US gives "en".
        return locale.getLanguage().toLowerCase();
    }
}
