/*
 * Implements the SDK's public collector API as a single instance that the rest of the SDK reaches
 * through get(). initialize resolves the Application and loads SASCollector.properties into the
 * config Properties. It then settles the device ID and its seed, starts the offline event thread
 * and the lifecycle listener, and only then sets the initialized flag that most other public
 * methods check first. Most API calls do little work themselves: they check that flag, drop
 * duplicates by comparing with SessionData, and hand a task to the shared executor. Configuration
 * values, SharedPreferences and SessionData are the state these methods share, and shutdown clears
 * the flag and the session again.
 */
package com.ralnoro.mkt.mobile.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import com.ralnoro.ia.android.sdk.SASCollectorAdData;
import com.ralnoro.mkt.mobile.sdk.beacon.Beacon;
import com.ralnoro.mkt.mobile.sdk.beacon.BeaconScan;
import com.ralnoro.mkt.mobile.sdk.beacon.BeaconScanFactory;
import com.ralnoro.mkt.mobile.sdk.beacon.BeaconScanListener;
import com.ralnoro.mkt.mobile.sdk.database.EventsDataSource;
import com.ralnoro.mkt.mobile.sdk.domain.AppEnvironment;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;
import com.ralnoro.mkt.mobile.sdk.domain.PushData;
import com.ralnoro.mkt.mobile.sdk.domain.SessionData;
import com.ralnoro.mkt.mobile.sdk.domain.SimpleBeacon;
import com.ralnoro.mkt.mobile.sdk.iam.MobileMessageHelper;
import com.ralnoro.mkt.mobile.sdk.iam.SASMobileMessagingDelegate2;
import com.ralnoro.mkt.mobile.sdk.id.IDProvider;
import com.ralnoro.mkt.mobile.sdk.id.UUIDProvider;
import com.ralnoro.mkt.mobile.sdk.loc.GeofenceManager;
import com.ralnoro.mkt.mobile.sdk.loc.LocationHelper;
import com.ralnoro.mkt.mobile.sdk.offline.OfflineEventManager;
import com.ralnoro.mkt.mobile.sdk.tasks.BaseSASCollectorTask;
import com.ralnoro.mkt.mobile.sdk.tasks.CleanRemoteImagesTask;
import com.ralnoro.mkt.mobile.sdk.tasks.DeleteToken;
import com.ralnoro.mkt.mobile.sdk.tasks.DetachIdentity;
import com.ralnoro.mkt.mobile.sdk.tasks.IdentityTask;
import com.ralnoro.mkt.mobile.sdk.tasks.QueueEventTask;
import com.ralnoro.mkt.mobile.sdk.tasks.SASCollectorExecutor;
import com.ralnoro.mkt.mobile.sdk.tasks.SecureStorageTask;
import com.ralnoro.mkt.mobile.sdk.tasks.UpdateToken;
import com.ralnoro.mkt.mobile.sdk.util.SLog;
import com.ralnoro.mkt.mobile.sdk.util.StringUtil;
import com.ralnoro.mkt.mobile.sdk.util.SystemInfoHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The main access point to the SDK. All public methods are defined in this singleton implementation class.
 */
public class InternalSingleton extends SASCollector implements BeaconScanListener {
    /** The minimum runtime version. */
    public static final int RUNTIME_VERSION_MIN = 23;

    /** Boolean flag to indicate whether location monitoring has been disabled by the app. */
    private static final String PROPERTY_KEY_LOCATION_MONITORING_DISABLED = "location.monitoring.disabled";
    /** The tenant ID property key. */
    private static final String PROPERTY_KEY_TENANT_ID = "tenant.id";
    /** The tag server property key. */
    private static final String PROPERTY_KEY_TAG_SERVER = "tag.server";
    /** The application ID property key. */
    private static final String PROPERTY_KEY_APPLICATION_ID = "application.id";
    /** The application/build version.*/
    private static final String PROPERTY_KEY_APPLICATION_VERSION = "application.version";
    /** The geofence responsiveness property key. */
    public static final String PROPERTY_KEY_GEOFENCE_RESPONSIVENESS = "geofence.responsiveness";

    /**
     * Set by setEventCallback and read back only through getEventCallback; this class never calls
     * it directly.
     */
    private SASCollector.EventCallback eventCallback;

    /**
     * Set by setGeofenceCallback; newBeaconInRange calls it, when present, after queuing the
     * beacon event.
     */
    private SASCollector.GeofenceCallback geofenceCallback;

    /**
     * Becomes true only near the end of a successful initialize, and false again in its catch
     * block or in shutdown. Most public methods return early or discard work while it is false.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    /** The Android Application. */
    private Application application = null;

    /** The activity lifecycle listener implementation. */
    private ActivityLifecycleListener activityListener = null;

    /** This device's unique ID. */
    private String deviceId = null;

    /** Device id provider. */
    private IDProvider idProvider = null;

    /** This session's data. */
    private SessionData sessionData = null;

    /** Application configuration properties. */
    private Properties config;

    /** Application and device state information. */
    private AppEnvironment appEnvironment = null;

    /** Json handler. */
    private JsonHandler jsonHandler;

    /** Notification helper for responding to mobile messages. */
    private MobileMessageHelper mobileMessageHelper;

    /** The location helper for geofencing. */
    private LocationHelper locationHelper;

    /** Shared Preferences. */
    private SharedPreferences sharedPreferences = null;

    /**
     * Parsed in initialize from apprelaunch.disabled.on.notification.open and read through
     * isAppRelaunchDisabledOnPushOpen.
     */
    private boolean disableAppRelaunchOnNotificationOpen = false;

    /**
     * Set from disable.focus.tracking in initialize and read through isFocusTrackingDisabled.
     */
    private boolean disableFocusTracking = false;

    /**
     * Loaded from use.local.resources.for.spots at initialize and overwritten by
     * useLocalResourcesForSpots, which also sets or clears localResourcesPathForSpots at the same
     * time.
     */
    private boolean useLocalResourcesForSpots = false;

    private String localResourcesPathForSpots;

    /**
     * Retry values in use. initialize replaces this default only with a non-empty list parsed from
     * remote.retries, and setRemoteRetries replaces it directly.
     */
    private List<Integer> remoteRetries = Arrays.asList(500, 1000);

    private boolean allowForegroundPushNotifications = false;

    /**
     * True when setCi360Id ran before initialize had opened SharedPreferences. initialize then
     * persists the pending deviceId and resets this flag.
     */
    private boolean shouldSaveDeviceIdInSharedPref = false;

    /** A directory where image files for manual spots are stored. */
    private File remoteFilesDir = null;

    /** The common executor. */
    private SASCollectorExecutor executor = new SASCollectorExecutor();

    /**
     * Stored by setMobileMessagingDelegate2 and only handed back by its getter in this class.
     */
    private SASMobileMessagingDelegate2 mobileMessagingDelegate2;

    /**
     * Created lazily by the first loadSpotData or registerSpot call and reused by every later spot
     * call.
     */
    private SASCollectorAdData adData;

    /**
     * Spot data keyed by spot ID. The map is created at the end of initialize, so it exists only
     * after a successful initialization.
     */
    private Map<String, SASCollectorAdData.SpotData> mobileSpotsDataCache;

    /** Tracks next beacon scan task. */
    private static ScheduledFuture<?> beaconScanFuture;

    /**
     * Constructor.
     */
    public InternalSingleton() {
        //always init this, to avoid nullpointer on first getter
        sessionData = new SessionData();
        // initialize and resetDeviceID draw newly generated device IDs from this provider.
        idProvider = new UUIDProvider();
        // Starts empty so that configuration lookups and setters work before initialize has loaded
        // the properties file.
        config = new Properties();
    }

    /**
     * Checks that the current version is supported.
     * @return <i>false</i> if the version is not supported.
     */
    @SuppressLint("ObsoleteSdkInt")
    public static boolean checkVersion() {
        // The level is read from SystemInfoHelper. Any level below RUNTIME_VERSION_MIN (23) makes
        // the result false, and initialize, handleMobileMessage and the token methods then stop
        // early.
        boolean result = true;
        if (SystemInfoHelper.getAndroidSdkBuildVersion() < RUNTIME_VERSION_MIN) {
            StringBuilder msg = new StringBuilder();
            msg.append("Mobile spots not supported on Android OS Version: ")
                    .append(Build.VERSION.SDK_INT);
            result = false;
        }
        return result;
    }

    /**
     * Queues a task on the singleton's shared executor; it depends on get() returning the
     * registered instance.
     */
    public static void exec(BaseSASCollectorTask task) {
        InternalSingleton.get().getCommonExecutor().execute(task);
    }

    /**
     * Returns the registered SASCollector cast to this class. It returns null, with an error log,
     * when no instance is registered or the instance is some other subclass.
     */
    public static InternalSingleton get() {
        InternalSingleton result = null;
        SASCollector instance = SASCollector.getInstance();
        if (instance == null) {
            SLog.e(SASCollector.TAG, "SASCollector instance not initialized.");

        } else if (!(instance instanceof InternalSingleton)) {
            SLog.e(SASCollector.TAG, "Unexpected SASCollector class: " + instance.getClass().getName());
        } else {
            result = (InternalSingleton) instance;
        }
        return result;
    }

    /**
     * Returns a reason string when identity must be rejected and null when it may proceed. A value
     * or type made only of whitespace counts as empty, so "  " is rejected just like null.
     */
    private String baseIdentityCheck(String logonValue, String logonType) {
        String result = null;
        if (!isInitialized()) {
            result = "SASCollector is not initialized";
        } else if (logonValue == null || logonType == null || logonValue.trim().isEmpty() || logonType.trim().isEmpty()) {
            result = "Identity is called with empty type or value";
        }
        return result;
    }

    /**
     * Builds the session binding value by joining four parts with "*": the device ID with dashes
     * removed, the current session ID, a literal 0 and the current time in milliseconds. For
     * example, device ID "ab-12", session "s7" and time 1000 give "ab12*s7*0*1000". A missing
     * device ID, session or session ID yields null with a warning.
     */
    private String getSessionBindingParameterValue() {
        String ciId = null;
        String deviceId = getDeviceID();
        if (deviceId == null) {
            SLog.w(SASCollector.TAG, "No device ID available, unable to create session binding parameter.");
        } else {
            // Dashes are stripped only from the device part; the session ID is used exactly as
            // stored.
            String collectorDeviceId = deviceId.replace("-", "");
            String collectorSessionId = null;
            SessionData sessionData = getSessionData();
            if (sessionData == null) {
                SLog.w(SASCollector.TAG, "No session available, unable to create session binding parameter.");
            } else {
                collectorSessionId = sessionData.getCurrentSessionId();
                if (collectorSessionId == null) {
                    SLog.w(SASCollector.TAG, "No session ID available, unable to create session binding parameter.");
                } else {
                    ciId = String.format("%s*%s*0*%s", collectorDeviceId, collectorSessionId, System.currentTimeMillis());
                }
            }
        }
        return ciId;
    }

    /**
     * Saves the device ID and clears the session data.
     * @param newId the device ID
     */
    private void saveDeviceIdAndClearSession(String newId) {
        // Marks the session as first before the stored ID changes. The callers are resetDeviceID,
        // setCi360Id and initialize's branch for a pending ID.
        getSessionData().setFirstSession(true);
        sharedPreferences.edit().putString("device.id",newId).apply();
        sessionData.clear();
        // The seed packs the first two and last two hex characters of the ID into 16 bits. For an
        // ID starting "a1" and ending "d4", 0xa1 << 8 is 0xa100, and OR 0xd4 gives 0xa1d4 (41428).
        // A non-hex character at either end makes parseInt throw NumberFormatException.
        int zeroThreeBytes = Integer.parseInt(newId.substring(0,2), 16) << 8;
        int fourFiveBytes = Integer.parseInt(newId.substring(newId.length()-2), 16);
        sessionData.setDeviceIdSeed(zeroThreeBytes | fourFiveBytes);
        // Clearing the last identity and token means the next identity or
        // registerForMobileMessages call with the same values is sent again instead of being
        // discarded as a duplicate.
        sessionData.clearLastIdentity();
        sessionData.clearLastDeviceToken();
    }

    @Override
    public void addAppEvent(String eventName, Map<String, String> attributes) {
        SLog.api("addAppEvent", eventName, attributes);
        HashMap<String, String> attrs = null;
        // A null map stays null. Otherwise the copy keeps later changes to the caller's map out of
        // the queued event.
        if (attributes!= null) {
            // copy the attributes into a new HashMap
            attrs = new HashMap<>(attributes);
        }
        addAppEventInternal(new SASCollectorEvent(eventName, attrs), MobileEvent.SessionIndicator.NONE);
    }

    /**
     * The internal overloads all funnel into the list form, using SessionIndicator.NONE unless an
     * indicator is passed. Unlike addAppEvent(String, Map), they neither log the API call nor copy
     * the attribute map.
     */
    public void addAppEventInternal(String eventName, Map<String, String> attributes) {
        addAppEventInternal(Arrays.asList(new SASCollectorEvent(eventName, attributes)), MobileEvent.SessionIndicator.NONE);
    }

    public void addAppEventInternal(SASCollectorEvent event) {
        addAppEventInternal(Arrays.asList(event), MobileEvent.SessionIndicator.NONE);
    }

    public void addAppEventInternal(SASCollectorEvent event, MobileEvent.SessionIndicator sessionIndicator) {
        addAppEventInternal(Arrays.asList(event), sessionIndicator);
    }

    @Override
    public void addAppEvent(SASCollectorEvent event) {
        SLog.api("addAppEvent", event);
        addAppEventInternal(event, MobileEvent.SessionIndicator.NONE);
    }

    /**
     * Adds App Events.
     * @param events the events to log
     * @param sessionIndicator the session indicator
     */
    public void addAppEventInternal(List<SASCollectorEvent> events, MobileEvent.SessionIndicator sessionIndicator) {
        // Events are queued only when the SDK is initialized and the list is non-null; otherwise
        // they are dropped with a warning, so events sent before initialize are lost.
        // QueueEventTask runs on the shared executor, not on the caller's thread.
        if (isInitialized() && events != null) {
            exec(new QueueEventTask(events, sessionIndicator));
        }
        else {
            SLog.w(SASCollector.TAG, "SASCollector is not initialized, discarding events");
        }
    }

    @Override
    public void addAppEvents(List<SASCollectorEvent> events) {
        SLog.api("addAppEvents", events);
        addAppEventInternal(events, MobileEvent.SessionIndicator.NONE);
    }

    @Override
    public boolean allowForegroundPushNotifications() {
        return allowForegroundPushNotifications;
    }

    @Override
    public void detachIdentity(SASCollector.DetachIdentityCallback callback) {
        SLog.api("detachIdentity", callback);
        DetachIdentity task;
        if (isInitialized()) {
            // Forgetting the last identity and token lets a later identity or token registration
            // with the same values go out again after the detach.
            getSessionData().clearLastIdentity();
            getSessionData().clearLastDeviceToken();
            // Boolean.parseBoolean accepts "true" in any letter case; anything else, including a
            // missing option, gives false.
            boolean clearCi3Data = Boolean.parseBoolean(getConfigurationOption("use.cross.channel.detach", Boolean.FALSE.toString()));
            // The detach task gets the device ID held at this moment and true as its second
            // argument, while shutdownAndDetachIdentity passes false.
            task = new DetachIdentity(deviceId, true, callback, clearCi3Data);
            getCommonExecutor().execute(task);
        } else {
            SLog.w(SASCollector.TAG, "SASCollector is not initialized, unable to detach identity.");
        }
    }

    /**
     * Disables a beacon scan.
     */
    public void disableBeaconScan() {
        SLog.d(TAG, "disableBeaconScan");
        // cancel(false) lets a scan that is already running finish. The field is cleared even when
        // cancel fails, so enableBeaconScan can schedule a new scan afterwards.
        if (beaconScanFuture != null) {
            if (!beaconScanFuture.cancel(false)) {
                SLog.e(TAG, "Failed to cancel beacon scan.");
            } else {
                SLog.d(TAG, "Beacon scan canceled");
            }
            beaconScanFuture = null;
        }
    }

    @Override
    public void disableLocationMonitoring() {
        SLog.api("disableLocationMonitoring");
        if (isInitialized()) {
            // The flag is persisted so it survives restarts, and getLocationMonitoringDisabled
            // reads it back. The same call also stops beacon scanning and clears registered
            // geofences.
            sharedPreferences.edit().putBoolean(PROPERTY_KEY_LOCATION_MONITORING_DISABLED,true).apply();
            locationHelper.resetState();
            disableBeaconScan();
            GeofenceManager gm = new GeofenceManager();
            gm.clearGeofences(getApplication());
        } else {
            SLog.w(SASCollector.TAG, "SASCollector is not initialized, ignoring request to disable location monitoring.");
        }
    }

    /**
     * Enables beacon scanning.
     * @param beacons the beacons to scan for
     * @param appEventName the name passed on with discovered beacons
     */
    public void enableBeaconScan(List<SimpleBeacon> beacons, String appEventName) {
        SLog.d(SASCollector.TAG, "enableBeaconScan");
        if (isInitialized()) {
            boolean enabled = false;
            // A SecurityException while reading the adapter leaves enabled false. The call then
            // falls through to the bluetooth-not-enabled warning instead of failing.
            try {
                BluetoothManager blMgr = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
                if (blMgr == null) {
                    SLog.e(SASCollector.TAG, "Unable to get BluetoothManager");
                    return;
                } else {
                    BluetoothAdapter adapter = blMgr.getAdapter();
                    if (adapter == null) {
                        SLog.e(SASCollector.TAG, "Unable to get BluetoothAdapter");
                        return;
                    } else {
                        enabled = adapter.isEnabled();
                    }
                }
            } catch (SecurityException e) {
                SLog.e(SASCollector.TAG, "Unable to start beacon scan: " + e.getMessage());
            }

            if (enabled) {
                // Only one scan schedule exists at a time because beaconScanFuture is static. A
                // second call while one is active is ignored, even if it passes a different beacon
                // list.
                if (beaconScanFuture == null) {
                    BeaconScan scan = BeaconScanFactory.newBeaconScan(beacons, appEventName, this);
                    // beacon.frequency.seconds sets the period, 20 by default. 20 * 1000L gives a
                    // fixed rate of 20000 ms, and the initial delay of 0 starts the first scan at
                    // once.
                    int beaconFrequency = getIntegerConfigurationOption("beacon.frequency.seconds", 20);
                    beaconScanFuture = executor.scheduleAtFixedRate(scan, 0, beaconFrequency * 1000L, TimeUnit.MILLISECONDS);
                } else {
                    SLog.w(SASCollector.TAG, "Ignoring request to enable beacon scan, scan already in progress.");
                }
            } else {
                SLog.w(SASCollector.TAG, "Ignoring request to enable beacon scan, bluetooth is not enabled.");
            }
        } else {
            SLog.w(SASCollector.TAG, "Unable to enable beacon scan, SDK is not initialized");
        }
    }

    /**
     * Gets the App Environment.
     * @return the environment
     */
    public AppEnvironment getAppEnvironment() {
        return appEnvironment;
    }

    /**
     * Gets the App.
     * @return the app
     */
    public Application getApplication() {
        return application;
    }

    @Override
    public String getApplicationID() {
        return getConfigurationOption(PROPERTY_KEY_APPLICATION_ID, null);
    }

    @Override
    public String getApplicationVersion() {
        // Precedence: application.version from configuration first, then the package's
        // versionCode, then "unknownVersion" if the package lookup fails.
        String version = getConfigurationOption(PROPERTY_KEY_APPLICATION_VERSION, null);
        if (version == null) {
            version = "unknownVersion";
            try {
                version = "" + application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                //do nothing, keep default value
            }
        }
        return version;
    }

    @Override
    public String getCi360Id() {
        SLog.api("getCi360Id");
        // Encodes "(deviceid=<id>|did=)" as UTF-8 bytes in Base64 without line breaks, the same
        // form setCi360Id accepts. With no device ID, the empty string is returned rather than
        // null.
        String ci360IdString = "";
        String currentDeviceId = getDeviceID();
        if (currentDeviceId!= null && !currentDeviceId.isEmpty()) {
            ci360IdString = Base64.encodeToString(
                    String.format("(deviceid=%s|did=)", getDeviceID()).getBytes(StandardCharsets.UTF_8),
                    Base64.NO_WRAP);
        } else {
            SLog.d("getCi360Id", "There is no stored device id and so there is no ci360 id");
        }
        return ci360IdString;
    }

    /**
     * Gets the shared task executor.
     * @return the shared task executor
     */
    public SASCollectorExecutor getCommonExecutor() {
        return executor;
    }

    /**
     * Gets a String configuration option, returns default value if the option is not present.
     * @param option the config key
     * @param defaultValue the value to return if the option is not found
     */
    public String getConfigurationOption(String option, String defaultValue) {
        // Reads from the merged config. Values from the properties file were trimmed by
        // loadConfigurationOptions, but values stored through setConfigurationOption are kept
        // exactly as given.
        return config.getProperty(option, defaultValue);
    }

    /**
     * Gets an Integer configuration option, returns default value if the option is not present or cannot be parsed as an int.
     * @param option the config key
     * @param defaultValue the value to return if the option is not found
     */
    public int getConfigurationOptionAsInt(String option, int defaultValue) {
        // Follows the same rules as getIntegerConfigurationOption but logs at warning level and
        // returns a primitive. A value such as "12a" falls back to the default.
        String value  = getConfigurationOption(option, null);
        if (value == null) {
            return defaultValue;
        }

        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            SLog.w(SASCollector.TAG, "Unexpected integer configuration value " + option + "=" + value);
            return defaultValue;
        }
    }

    /**
     * @return the current activity
     */
    public Activity getCurrentActivity() {
        // Null before initialize, because the lifecycle listener is created there.
        if (activityListener != null) {
            return activityListener.getCurrentActivity();
        }
        return null;
    }

    @Override
    public String getDecoratedWebSessionURL(String url) {
        String result = null;
        // Appends the binding as the _ci_ query parameter and keeps the URL's existing parameters.
        // It returns null, not the undecorated URL, when no binding value can be built.
        String ciId = getSessionBindingParameterValue();
        if (ciId != null) {
            result = Uri.parse(url).buildUpon().appendQueryParameter("_ci_",ciId).build().toString();
        }

        return result;
    }

    @Override
    public String getDeviceID() {
        return deviceId;
    }

    public EventCallback getEventCallback() {
        return eventCallback;
    }

    public GeofenceCallback getGeofenceCallback() {
        return geofenceCallback;
    }

    /**
     * Gets an Integer configuration option.
     * @param option            the key
     * @param defaultValue      the default
     * @return  the option value or the default if the value is not found or cannot be parsed as an integer
     */
    public Integer getIntegerConfigurationOption(String option, Integer defaultValue) {
        // Used for beacon.frequency.seconds. A value that fails Integer.parseInt is logged as an
        // error and the default is returned.
        String value = null;
        try {
            value = config.getProperty(option, null);
            if (value == null) {
                return defaultValue;
            }
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            SLog.e(SASCollector.TAG, "Error parsing expected integer in configuration property " + option + " " + value);
            return defaultValue;
        }
    }

    /**
     * Gets the Json Handler.
     * @return the handler
     */
    public JsonHandler getJsonHandler() {
        if (jsonHandler == null) { //Defer loading until actually used.  If its outside the InternalSingleton and GSON isn't present, this would throw an exception.
            jsonHandler = new JsonHandler();
        }
        return jsonHandler;
    }

    public String getLocalResourcesPathForSpots() {
        return localResourcesPathForSpots;
    }

    /**
     * Gets the location monitoring disabled flag.
     * @return whether location monitoring has been disabled
     */
    public boolean getLocationMonitoringDisabled() {
        // Defaults to true both before initialize and when the preference was never written.
        // Location monitoring therefore stays off until startMonitoringLocation stores false.
        boolean disabled = true;
        if (isInitialized()) {
            disabled = sharedPreferences.getBoolean(PROPERTY_KEY_LOCATION_MONITORING_DISABLED, disabled);
        } else {
            SLog.w(SASCollector.TAG, "SASCollector is not initialized, unable to determine location monitoring flag");
        }
        return disabled;
    }

    /**
     * Gets the instance of the Mobile Message Helper
     * @return the mobile message helper
     */
    public MobileMessageHelper getMobileMessageHelper() {
        // Created on the first call and reused by every later call.
        if (mobileMessageHelper == null) {
            mobileMessageHelper = new MobileMessageHelper();
        }
        return mobileMessageHelper;
    }

    @Override
    public SASMobileMessagingDelegate2 getMobileMessagingDelegate2() {
        return mobileMessagingDelegate2;
    }

    public File getRemoteFilesDir() {
        return remoteFilesDir;
    }

    public List<Integer> getRemoteRetries() {
        return remoteRetries;
    }

    /**
     * Returns key and value together, for example "_ci_=ab12*s7*0*1000" for the value built by
     * getSessionBindingParameterValue.
     */
    @Override
    public String getSessionBindingParameter() {
        // This method is public so returns the key and value together.
        return String.format("_ci_=%s", getSessionBindingParameterValue());
    }

    /**
     * Gets the session data.
     * @return the session data object
     */
    public SessionData getSessionData() {
        return sessionData;
    }

    public SASCollectorAdData.SpotData getSpotDataFromCache(String spotID) {
        // A null or empty ID returns null without touching the cache.
        if (spotID != null && !spotID.isEmpty()) {
            return mobileSpotsDataCache.get(spotID);
        }
        return null;
    }

    @Override
    public String getTagServer() {
        return getConfigurationOption(PROPERTY_KEY_TAG_SERVER, null);
    }

    @Override
    public String getTenantID() {
        return getConfigurationOption(PROPERTY_KEY_TENANT_ID, null);
    }

    @Override
    public void initialize(Context context) {
        SLog.api("initialize", context);
        // The early returns for a null context and an unsupported runtime, and the failed checks
        // inside the try below, all skip super.initialize. Only a repeated call, a completed run
        // or a caught exception reach it.
        if (context == null) {
            SLog.e(SASCollector.TAG, "Context is null, unable to initialize.");
            return;
        }
        else if (!checkVersion()) {
            return;
        }
        else if (isInitialized()) {
            // A repeated call reloads neither the configuration nor the device ID; it only repeats
            // the superclass initialization.
            SLog.w(SASCollector.TAG, "SASCollector already initialized.");
            super.initialize(context);
            return;
        }

        try {
            SLog.d(SASCollector.TAG, "SASCollector initializing (%s)", context);
            //must work with Activity or Application context
            if (context instanceof Activity) {
                // Whichever context is passed, the Application is what gets stored and later used
                // for preferences, assets and lifecycle registration.
                application = ((Activity) context).getApplication();
            } else if (context instanceof Application) {
                application = (Application) context;
            } else {
                SLog.e(SASCollector.TAG, "Context is neither Application nor Activity, unable to initialize.");
                return;
            }

            appEnvironment = AppEnvironment.initialize(application);

            //remove bad property
            sharedPreferences = application.getSharedPreferences(SASCollector.class.getName(), Context.MODE_PRIVATE);
            // Any "geofences" entry is deleted on every initialize, before the permission checks
            // can end the method.
            if (sharedPreferences.contains("geofences")) {
                SLog.w(SASCollector.TAG, "Removing unencrypted geofence data.");
                sharedPreferences.edit().remove("geofences").apply();
            }

            //quick check of some permissions.  Not comprehensive, just sanity check for obvious issues
            //See AppEnvironment for more detail about permissions that are checked
            if (!appEnvironment.hasInternetPermissions()) {
                SLog.e(SASCollector.TAG, "SASCollector SDK failed to initialized: App does not have internet permissions.");
                return; //App does not have internet permissions. Fail fast
            }

            // hasGSONAvailable must pass before any JsonHandler is built; if it fails, the SDK
            // stays uninitialized.
            if (!appEnvironment.hasGSONAvailable()) {
                SLog.e(SASCollector.TAG, "GSON Parsing library not available, please include it in your project dependencies.");
                return;
            }

            // The classpath copy takes precedence, and assets/SASCollector.properties is opened
            // only when no classpath resource exists. If neither exists, open throws IOException,
            // which is logged below, and initialization continues with whatever options setters
            // have already placed in config.
            try { //mandatory to load configuration
                // first, try to find configuration file from classpath
                InputStream configIs = this.getClass().getClassLoader().getResourceAsStream("SASCollector.properties");
                Properties configIsProps = new Properties();
                if (configIs != null) {
                    SLog.i(SASCollector.TAG, "Loading configuration from classpath SASCollector.properties");
                    try {
                        configIsProps.load(configIs);
                    } finally {
                        configIs.close();
                    }
                } else {
                    // if no configuration from classpath, try assets directory
                    configIs = application.getAssets().open("SASCollector.properties", AssetManager.ACCESS_BUFFER);
                    SLog.i(SASCollector.TAG, "Loading configuration from assets/SASCollector.properties");
                    try {
                        configIsProps.load(configIs);
                    } finally {
                        configIs.close();
                    }
                }

                // log all properties
                SLog.i(SASCollector.TAG, "Properties (" + configIsProps.size() + "):");
                Set<String> props = configIsProps.stringPropertyNames();
                for (String prop : props) {
                    SLog.i(SASCollector.TAG, prop + "=" + configIsProps.getProperty(prop));
                }

                // and finally, load everything
                loadConfigurationOptions(configIsProps);

                // Queued only after a successful load, with the tenant ID as now merged into
                // config; an IOException skips it.
                getCommonExecutor().execute(new SecureStorageTask(getTenantID()));
            } catch (IOException e) {
                SLog.e(SASCollector.TAG, "Unable to load SASCollector.properties configuration file.", e);
            }
            // An invalid configuration is only logged; initialization still completes.
            if (!isConfigurationValid()) {
                SLog.e(SASCollector.TAG, "Configuration is invalid.");
            }
            // These flags become true only for "true" in any letter case; values such as "yes" or
            // "1" leave them false.
            disableAppRelaunchOnNotificationOpen = getConfigurationOption("apprelaunch.disabled.on.notification.open", "false").equalsIgnoreCase("true");
            disableFocusTracking = getConfigurationOption("disable.focus.tracking", "false").equalsIgnoreCase("true");
            useLocalResourcesForSpots = getConfigurationOption("use.local.resources.for.spots", "false").equalsIgnoreCase("true");
            // There is no default path: it stays null unless local.resources.path.for.spots is
            // set.
            localResourcesPathForSpots = getConfigurationOption("local.resources.path.for.spots", null);
            // A value such as "500 , 1000,2000" replaces the default retries with [500, 1000,
            // 2000]. An empty or absent option leaves them untouched.
            String retryTimes = getConfigurationOption("remote.retries", "");
            if (!retryTimes.isEmpty()) {
                List<Integer> parsedRetries = getRetryTimesAsArr(retryTimes);
                if (parsedRetries != null && !parsedRetries.isEmpty()) {
                    remoteRetries = parsedRetries;
                } else {
                    SLog.e(SASCollector.TAG, "Invalid remote.retries configuration, keeping default retries: " + retryTimes);
                }
            }
            allowForegroundPushNotifications = getConfigurationOption("allow.foreground.push.notifications", "false").equalsIgnoreCase("true");

            // Device ID resolution order: an ID passed to setCi360Id before initialize, then the
            // one stored in preferences, then static.device.id, then a newly generated ID.
            if (!shouldSaveDeviceIdInSharedPref) {
                // device id is saved in sdk shared preference, generate it by default if not existed
                deviceId = sharedPreferences.getString("device.id", null);
            } else {
                // device id was set by setCi360Id before the shared preferences were available
                if (deviceId != null) {
                    saveDeviceIdAndClearSession(deviceId);
                    shouldSaveDeviceIdInSharedPref = false;
                }
            }

            // Only a generated ID is written to preferences and marks a first session; the static
            // branch leaves firstSession as it was.
            if (deviceId == null) {
                // first check if a static device id has been configured,
                // otherwise generate device id from the id provider
                deviceId = getConfigurationOption("static.device.id", null);
                if (deviceId == null) {
                    deviceId = idProvider.generateID();
                    SLog.d(SASCollector.TAG, "Generated new device ID: %s", deviceId);
                    sharedPreferences.edit().putString("device.id", deviceId).apply();
                    getSessionData().setFirstSession(true);
                } else {
                    // NB: this id is never persisted to sharedpreferences
                    SLog.i(SASCollector.TAG, "Using static device ID: " + deviceId);
                }
            } else {
                SLog.d(SASCollector.TAG, "DeviceID from SharedPreferences: %s", deviceId);
                // Reached for any ID already known at this point, whether read from preferences or
                // passed earlier to setCi360Id.
                getSessionData().setFirstSession(false);
            }

            // The same 16-bit seed as in saveDeviceIdAndClearSession, computed for every ID source
            // including static IDs. An ID that does not start and end with two hex characters
            // throws here, and the catch below leaves the SDK uninitialized.
            int zeroThreeBytes = Integer.parseInt(deviceId.substring(0, 2), 16) << 8;
            int fourFiveBytes = Integer.parseInt(deviceId.substring(deviceId.length() - 2), 16);
            sessionData.setDeviceIdSeed(zeroThreeBytes | fourFiveBytes);

            SLog.d(SASCollector.TAG, "DeviceID seed is %04x", sessionData.getDeviceIdSeed());
            //Initialize database
            EventsDataSource.initialize(application);

            //start event daemon thread
            Thread offlineSenderThread = new Thread(OfflineEventManager.getInstance(), "SASCollector Event Thread");
            // The offline sender runs on its own named thread, separate from the shared executor;
            // shutdown stops it through OfflineEventManager.
            offlineSenderThread.start();

            //setup activity listener
            activityListener = new ActivityLifecycleListener(application);
            // Registered here and unregistered in shutdown. getCurrentActivity and
            // onConfigurationChanged both work through this listener.
            application.registerActivityLifecycleCallbacks(activityListener);

            locationHelper = new LocationHelper();

            // The flag is set before the current activity, the remote file directory and the spot
            // cache are prepared. An exception in those later steps resets it in the catch block.
            initialized.set(true);
            SLog.d(SASCollector.TAG, "SASCollector initialized.");

            //when initialized from an activity, register it as the current activity
            if (context instanceof Activity) {
                Activity a = (Activity) context;
                activityListener.setCurrentActivity(a, true);
            }

            //init manual spots paths
            File filesDir = new File(context.getCacheDir(), "sas");
            // Manual spot files use the directory sas/remote_files under the context's cache dir.
            // Only the path is set here, and cleaning of remote images is queued on the executor
            // rather than run on the calling thread.
            remoteFilesDir = new File(filesDir, "remote_files");

            //Defer cleaning resource cache to a separate thread
            CleanRemoteImagesTask task = new CleanRemoteImagesTask();
            getCommonExecutor().execute(task);

            mobileSpotsDataCache = new HashMap<>();
        } catch(Exception e) {  //If there was unexpected failure during initialize, mark the SDK as not initialized.
            initialized.set(false);
            SLog.e(SASCollector.TAG, "Error initializing SASCollector: " + e.getClass().getSimpleName() + " " + e.getMessage());
        }

        // Reached after a completed run, after a caught failure, and for repeated calls.
        super.initialize(context);
    }

    public boolean isAppRelaunchDisabledOnPushOpen() {
        return disableAppRelaunchOnNotificationOpen;
    }

    /**
     * Checks whether the SASCollector configuration is valid. Primarily this means that the app ID, tenant ID and tag server have been set.
     * @return whether the configuration is valid
     */
    public boolean isConfigurationValid() {
        // Checking stops at the first invalid value, so at most one error is logged per call; what
        // counts as valid is decided by StringUtil.isStringValid.
        if (!StringUtil.isStringValid(getApplicationID())) {
            SLog.e(SASCollector.TAG, "Application ID is invalid");
            return false;
        }
        if (!StringUtil.isStringValid(getTenantID())) {
            SLog.e(SASCollector.TAG, "Tenant ID is invalid");
            return false;
        }
        if (!StringUtil.isStringValid(getTagServer())) {
            SLog.e(SASCollector.TAG, "Tag server is invalid");
            return false;
        }
        return true;
    }

    public boolean isFocusTrackingDisabled() {
        return disableFocusTracking;
    }

    /**
     * Gets whether the SDK is initialized yet.
     * @return true when initialized
     */
    @Override
    public boolean isInitialized() {
        return initialized.get();
    }

    public boolean isUseLocalResourcesForSpots() {
        return useLocalResourcesForSpots;
    }

    /**
     * Loads the configuration options from the supplied configuration, discarding empty values.
     * @param configuration the overrides
     */
    public void loadConfigurationOptions(Properties configuration) {
        // Each non-blank value is trimmed and overrides any existing entry, so " x " is stored as
        // "x". A blank value leaves the earlier entry for that key untouched.
        for (String key : configuration.stringPropertyNames()) {
            String value = configuration.getProperty(key);
            if (value != null && value.trim().length() > 0) {
                config.setProperty(key, configuration.getProperty(key).trim());
            }
            else {
                SLog.w(SASCollector.TAG, "Discarding invalid configuration " + key + "=" + value);
            }
        }
    }

    @Override
    public void identity(String logonValue, String logonType, IdentityCallback callback) {
        // Invalid input completes the callback with false without logging the API call or touching
        // SessionData.
        String msg = baseIdentityCheck(logonValue, logonType);

        if (msg != null) {
            //something is not right
            if (callback != null) {
                callback.onComplete(false);
            }
        } else {
            SLog.api("identity", logonValue, logonType, callback);
            // A call with the same type and value as the last accepted identity completes with
            // success and queues no task.
            if (getSessionData().identityUnchanged(logonType, logonValue)) {
                SLog.w(SASCollector.TAG, "Discarding duplicate identity %s %s", logonType, logonValue);
                if (callback != null) {
                    callback.onComplete(true);
                }
            } else {
                // The identity is recorded before the task runs, so a repeat call while the task
                // is still pending is already treated as a duplicate.
                getSessionData().setLastIdentity(logonType, logonValue);
                IdentityTask task = new IdentityTask(getApplication(), logonValue, logonType, getDeviceID(), callback);
                getCommonExecutor().execute(task);
            }
        }
    }

    @Override
    public void identity(String logonValue, String logonType, IdentityCallbackWithMessage callback) {
        // Same flow as the IdentityCallback overload, except that the callback also receives the
        // rejection reason from baseIdentityCheck or the duplicate message.
        String msg = baseIdentityCheck(logonValue, logonType);
        if (msg != null) {
            //something is not right
            if (callback != null) {
                callback.onComplete(false, msg);
            }
        } else {
            SLog.api("identity", logonValue, logonType, callback);
            if (getSessionData().identityUnchanged(logonType, logonValue)) {
                String message = "Identity event is ignored as the type and value are the same as the last time";
                SLog.w(SASCollector.TAG, "Discarding duplicate identity %s %s", logonType, logonValue);
                if (callback != null) {
                    callback.onComplete(true, message);
                }
            } else {
                getSessionData().setLastIdentity(logonType, logonValue);
                IdentityTask task = new IdentityTask(getApplication(), logonValue, logonType, getDeviceID(), callback);
                getCommonExecutor().execute(task);
            }
        }
    }

    @Override
    public void identityWithType(String logonType, String logonValue) {
        SLog.dapi("identityWithType", logonType, logonValue);
        // Unlike identity, this path sends the identity as an ordinary "identity" app event with
        // logon_type and logon_value attributes and performs no empty-value check.
        if (!isInitialized()) {
            SLog.w(SASCollector.TAG, "SASCollector is not initialized, discarding identity");
        } else if (getSessionData().identityUnchanged(logonType, logonValue)) {
            SLog.w(SASCollector.TAG, "Discarding duplicate identity %s %s", logonType, logonValue);
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("logon_type", logonType);
            params.put("logon_value", logonValue);
            getSessionData().setLastIdentity(logonType, logonValue);

            InternalSingleton.get().addAppEventInternal("identity", params);
        }
    }

    @Override
    public boolean handleMobileMessage(Bundle data) {
        SLog.api("handleMobileMessage", data);
        // Only the MobileMessage entry is carried over. If the bundle lacks it, the map holds a
        // null value and the map overload reports the bundle as unrecognized.
        Map<String, String> bundle = Collections.singletonMap("MobileMessage", data.getString("MobileMessage"));
        return handleMobileMessage(bundle);
    }

    @Override
    public boolean handleMobileMessage(Map<String, String> data) {
        SLog.api("handleMobileMessage", data);
        // handled becomes true once a payload parses, even if its template is missing or
        // unrecognized. An exception anywhere leaves it false.
        boolean handled = false;
        if (!checkVersion()) {
            return handled;
        }
        try {
            if (isInitialized()) {
                String payload = data.get("MobileMessage");
                if (payload != null) {
                    SLog.d(SASCollector.TAG, "Push data: " + payload);
                    // A new JsonHandler is built here instead of using the cached one from
                    // getJsonHandler.
                    PushData pushData = new JsonHandler().fromJson(payload, PushData.class);
                    if(pushData == null) {
                        SLog.w(SASCollector.TAG, "Failed to parse PushData from mobile message.");
                        return handled;
                    }

                    if (pushData.template!= null) {
                        SLog.d(SASCollector.TAG, "Processing mobile message with template " + pushData.template);
                        // The spot ID joins application ID and template: app "A1" with template
                        // "creative.pushNotification" gives "A1_creative.pushNotification".
                        String spotID = String.format("%s_%s", SASCollector.getInstance().getApplicationID(), pushData.template);

                        Map<String, String> params = new HashMap<String, String>();
                        String creativeID = pushData.creativeId;
                        if (null != creativeID) {
                            params.put("creative_id", creativeID);
                        }
                        String taskID = pushData.taskId;
                        if (null != taskID) {
                            params.put("task_id", taskID);
                        }
                        params.put("spot_id", spotID);
                        // In-app templates match case-sensitively and record spot_change with the
                        // default indicator. The push template matches ignoring case, adds
                        // mobile_platform, and queues its event with NO_NEW_SESSION.
                        if ("creative.mobileInAppMessage.large".equals(pushData.template) ||
                                "creative.mobileInAppMessage.small".equals(pushData.template)) {
                            InternalSingleton.get().addAppEventInternal("spot_change", params);
                            InternalSingleton.get().getMobileMessageHelper().handleInAppMessage(application, pushData, payload);
                        } else if ("creative.pushNotification".equalsIgnoreCase(pushData.template)) {
                            params.put("mobile_platform", DeviceAndApplicationInfoHelper.getDevicePlatform());
                            InternalSingleton.get().addAppEventInternal(new SASCollectorEvent("spot_change", params), MobileEvent.SessionIndicator.NO_NEW_SESSION);
                            InternalSingleton.get().getMobileMessageHelper().handlePushNotification(application, pushData, params);
                        } else {
                            SLog.w(SASCollector.TAG, "Unrecognized message template %s", pushData.template);
                        }
                    } else {
                        SLog.e(SASCollector.TAG, "No template specified on message.");
                    }
                    handled = true;
                } else {
                    SLog.d(SASCollector.TAG, "Unrecognized bundle data for mobile message.");
                }
            } else {
                SLog.w(SASCollector.TAG, "SASCollector is not initialized, unable to process mobile message.");
            }
        } catch (Exception e) {
            SLog.w(SASCollector.TAG, "Unexpected exception processing mobile message: " + e.getClass().getSimpleName() + " " + e.getMessage());
        }
        return handled;
    }

    @Override
    public void loadSpotData(final String spotID, SpotDataCallbackBase listener) {
        // The overload without properties passes null properties to the same SASCollectorAdData
        // call.
        if (adData == null) {
            adData = new SASCollectorAdData();
        }
        adData.loadSpotData(spotID, null, listener);
    }

    @Override
    public void loadSpotData(final String spotID, Map<String, String> properties, SpotDataCallbackBase listener) {
        if (adData == null) {
            adData = new SASCollectorAdData();
        }
        adData.loadSpotData(spotID, properties, listener);
    }

    @Override
    public void newBeaconInRange(String appEventName, Beacon beacon) {
        // The event carries the beacon UUID, major and minor, with appEventName as geofence_id. It
        // is queued with NO_NEW_SESSION before the optional geofence callback is invoked.
        Map<String, String> data = new HashMap<>();
        data.put("beacon_uuid", beacon.getUUID());
        data.put("beacon_major", beacon.getMajor().toString());
        data.put("beacon_minor", beacon.getMinor().toString());
        data.put("geofence_id", appEventName);

        InternalSingleton.get().addAppEventInternal(new SASCollectorEvent("device_enter_beacon", data), MobileEvent.SessionIndicator.NO_NEW_SESSION);

        if (geofenceCallback != null) {
            geofenceCallback.beaconDiscovered(beacon.getUUID(), beacon.getMajor(), beacon.getMinor());
        }
    }

    @Override
    public void newPage(String uri) {
        SLog.api("newPage", uri);
        Map<String, String> params = new HashMap<String, String>();
        params.put("uri", uri);
        // The URI is only checked for syntax with java.net.URI; an invalid one is logged and no
        // load event is sent.
        try {
            new URI(uri);
            InternalSingleton.get().addAppEventInternal("load", params);
        } catch (URISyntaxException e) {
            SLog.e(SASCollector.TAG, "Invalid URI (%s) :: %s", uri, e.getMessage());
        }
    }

    /**
     * Notify the SDK that the app has regained focus.  This is used by the location manager feature to trigger a location update request.
     * @param activity the activity that just gained focus
     */
    public void notifyFocus(Activity activity) {
        // Skips the request before initialize, whenever getLocationMonitoringDisabled reports
        // true, or while no location helper exists yet.
        if (!getLocationMonitoringDisabled() && locationHelper != null) {
            locationHelper.requestLocationUpdate(activity);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SLog.api("onConfigurationChanged", newConfig);
        // The listener is touched only when initialized, because initialize is what creates it.
        if (isInitialized()) {
            activityListener.ignoreActivityReload();
        }
    }

    @Override
    public void registerForMobileMessages(String tokenString) {
        registerForMobileMessages(tokenString, null);
    }

    @Override
    public void registerForMobileMessages(String tokenString, TokenRegistrationCallback callback) {
        SLog.api("registerForMobileMessages", tokenString);

        // Every early exit completes a non-null callback with false; a duplicate token reports
        // true instead.
        if (!checkVersion()) {
            if (callback != null) {
                callback.onComplete(false);
            }
            return;
        } else if (!isInitialized()) {
            SLog.w(SASCollector.TAG, "SASCollector is not initialized, unable to register for mobile messages.");
            if (callback != null) {
                callback.onComplete(false);
            }
            return;
        }

        // The token is compared with the last one sent and stored before UpdateToken runs, so
        // repeats are dropped even while the first update is still pending.
        if (getSessionData().deviceTokenUnchanged(tokenString)) {
            SLog.w(SASCollector.TAG, "Discarding duplicate token %s", tokenString);
            if (callback != null) {
                callback.onComplete(true);
            }
        } else {
            getSessionData().setLastDeviceToken(tokenString);
            UpdateToken task = new UpdateToken(tokenString, getDeviceID(), getApplicationID(), callback);
            getCommonExecutor().execute(task);
        }
    }

    @Override
    public void unregisterForMobileMessages(TokenDeletionCallback callback) {
        SLog.api("deleteDeviceToken");
        if (!checkVersion()) {
            if (callback != null) {
                callback.onComplete(false);
            }
            return;
        } else if (!isInitialized()) {
            SLog.w(SASCollector.TAG, "SASCollector is not initialized, unable to register for mobile messages.");
            if (callback != null) {
                callback.onComplete(false);
            }
            return;
        }
        // There is no duplicate check here; each call queues a new DeleteToken task.
        DeleteToken task = new DeleteToken(getApplicationID(), getDeviceID(), callback);
        getCommonExecutor().execute(task);
    }

    @Override
    public void registerSpotClicked(final String spotID) {
        // All registerSpotClicked and registerSpotViewable overloads lazily create the shared
        // SASCollectorAdData and pass their arguments through unchanged.
        if (adData == null) {
            adData = new SASCollectorAdData();
        }
        adData.registerSpotClicked(spotID);
    }

    @Override
    public void registerSpotClicked(final String spotID, final String campaignID, final String creativeID) {
        if (adData == null) {
            adData = new SASCollectorAdData();
        }
        adData.registerSpotClicked(spotID, campaignID, creativeID);
    }

    @Override
    public void registerSpotClicked(final String spotID, final String campaignID, final String creativeID, String placementID) {
        if (adData == null) {
            adData = new SASCollectorAdData();
        }
        adData.registerSpotClicked(spotID, campaignID, creativeID, placementID);
    }

    @Override
    public void registerSpotClicked(final String spotID, final String campaignID, final String creativeID, String placementID, String channelID) {
        if (adData == null) {
            adData = new SASCollectorAdData();
        }
        adData.registerSpotClicked(spotID, campaignID, creativeID, placementID, channelID);
    }

    @Override
    public void registerSpotViewable(final String spotID) {
        if (adData == null) {
            adData = new SASCollectorAdData();
        }
        adData.registerSpotViewable(spotID);
    }

    @Override
    public void registerSpotViewable(final String spotID, final String campaignID, final String creativeID) {
        if (adData == null) {
            adData = new SASCollectorAdData();
        }
        adData.registerSpotViewable(spotID, campaignID, creativeID);
    }

    @Override
    public void registerSpotViewable(final String spotID, final String campaignID, final String creativeID, String placementID) {
        if (adData == null) {
            adData = new SASCollectorAdData();
        }
        adData.registerSpotViewable(spotID, campaignID, creativeID, placementID);
    }

    @Override
    public void registerSpotViewable(final String spotID, final String campaignID, final String creativeID, String placementID, String channelID) {
        if (adData == null) {
            adData = new SASCollectorAdData();
        }
        adData.registerSpotViewable(spotID, campaignID, creativeID, placementID, channelID);
    }

    public void addSpotDataToCache(String spotID, SASCollectorAdData.SpotData spotData) {
        // A second entry for the same spot ID replaces the first; the map exists only after
        // initialize.
        mobileSpotsDataCache.put(spotID, spotData);
    }

    @Override
    public void resetDeviceID() {
        SLog.api("resetDeviceID");
        // A newly generated ID replaces the current one, is persisted, and restarts the session
        // with a new seed. Before initialize, nothing changes.
        if (isInitialized()) {
            SLog.d(SASCollector.TAG, "Resetting Device ID");
            deviceId = idProvider.generateID();
            SLog.d(SASCollector.TAG, "Generated new device ID: %s", deviceId);
            saveDeviceIdAndClearSession(deviceId);
        } else {
            SLog.w(SASCollector.TAG, "SASCollector is not initialized, device ID will not be reset.");
        }
    }

    /**
     * Rerun on the main thread the passed in code.
     *
     * @param runnable  code to run on UI thread
     */
    public void runOnUiThread(Runnable runnable) {
        // The runnable is dropped with a warning, not queued, when there is no current activity or
        // it is finishing or destroyed.
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            currentActivity.runOnUiThread(runnable);
        } else {
            SLog.w(SASCollector.TAG, "Current Activity is not valid, unable to execute UI update.");
        }
    }

    @Override
    public void setAllowForegroundPushNotifications(boolean newValue) {
        // Overrides the value read from allow.foreground.push.notifications; a later full
        // initialize reads that option again and replaces this value.
        allowForegroundPushNotifications = newValue;
    }

    @Override
    public void setApplicationID(String applicationID) {
        SLog.api("setApplicationID", applicationID);
        // The value is trimmed before storage. SessionData.clearOnConfigChange runs after every
        // change of application ID, tag server or tenant ID.
        setConfigurationOption(PROPERTY_KEY_APPLICATION_ID, applicationID.trim());
        getSessionData().clearOnConfigChange();
    }

    @Override
    public void setApplicationVersion(String applicationVersion) {
        SLog.api("setApplicationVersion", applicationVersion);
        // Stored untrimmed; getApplicationVersion then prefers it over the package versionCode.
        setConfigurationOption(PROPERTY_KEY_APPLICATION_VERSION, applicationVersion);
    }

    @Override
    public void setCi360Id(String ci360Id) {
        SLog.api("setCi360Id", ci360Id);
        if (ci360Id == null || ci360Id.isEmpty()) {
            SLog.w("setCi360Id", "Cannot set Ci360 id, input is null or empty.");
            return;
        }
        try {
            // expected decoded form: (deviceid=<id>|did=) or (vid=<id>|...)
            byte[] decoded = Base64.decode(ci360Id, Base64.NO_WRAP);
            // For "(deviceid=abc|did=)", splitting on "|" gives "(deviceid=abc" and "did=)". The
            // first part split on "=" gives "(deviceid" and "abc", and "abc" becomes the device
            // ID.
            String[] parts = new String(decoded, StandardCharsets.UTF_8).split("\\|");
            // An ID containing "|" or "=" breaks the two-part splits and is rejected as invalid.
            if (parts.length != 2) {
                SLog.w("setCi360Id", "Cannot set Ci360 id, input is invalid.");
                return;
            }
            String[] idPair = parts[0].split("=");
            if (idPair.length != 2) {
                SLog.w("setCi360Id", "Cannot set Ci360 id, input is invalid.");
                return;
            }
            if (!idPair[0].equals("(deviceid") && !idPair[0].equals("(vid")) {
                SLog.w("setCi360Id", "Cannot set Ci360 id, input is invalid.");
                return;
            }
            deviceId = idPair[1];
            // With preferences available, the ID is persisted and the session reset now; otherwise
            // initialize persists it later through shouldSaveDeviceIdInSharedPref.
            if (sharedPreferences != null) {
                saveDeviceIdAndClearSession(deviceId);
            } else {
                // not initialized yet, the id is saved during initialize
                shouldSaveDeviceIdInSharedPref = true;
            }
            SLog.d("setCi360Id", "deviceId is updated with ci360Id");
        } catch (Exception e) {
            // Invalid Base64 also ends here, because decoding errors are caught and logged as
            // invalid input.
            SLog.w("setCi360Id", "Cannot set Ci360 id, input is invalid.");
        }
    }

    /* Replaces the shared task executor */
    public void setCommonExecutor(SASCollectorExecutor commonExecutor) {
        // Replacing the executor moves neither tasks already queued nor the beacon schedule, which
        // stay on the previous executor.
        this.executor = commonExecutor;
    }

    /**
     * Sets the  configuration option.
     * @param key   the option key
     * @param value the new option value
     */
    public void setConfigurationOption(String key, String value) {
        // Stores the value as given, without trimming; Properties.setProperty throws
        // NullPointerException for a null value.
        config.setProperty(key, value);
    }

    @Override
    public void setEventCallback(EventCallback eventCallback) {
        SLog.api("setEventCallback");
        this.eventCallback = eventCallback;
    }

    @Override
    public void setGeofenceCallback(GeofenceCallback geofenceCallback) {
        SLog.api("setGeofenceCallback");
        this.geofenceCallback = geofenceCallback;
    }

    @Override
    public void setMobileMessagingDelegate2(SASMobileMessagingDelegate2 delegate) {
        SLog.api("setMobileMessagingDelegate2", delegate);
        mobileMessagingDelegate2 = delegate;
    }

    @Override
    public void setMobileMessagingIcon(int smallIconResource) {
        SLog.api("setMobileMessagingIcon", smallIconResource);
        if (isInitialized()) {
            // Persisted in preferences so the choice survives restarts. Before initialize the call
            // is ignored because preferences are not open yet.
            sharedPreferences.edit().putInt("mobile.message.icon.resource", smallIconResource).apply();
        } else {
            SLog.w(SASCollector.TAG, "SASCollector is not initialized, unable to set mobile messaging icon.");
        }
    }

    @Override
    public void setMobileMessagingIconColor(int notificationIconColorResource) {
        if (isInitialized()) {
            sharedPreferences.edit().putInt("mobile.message.icon.color.resource", notificationIconColorResource).apply();
        } else {
            SLog.w(SASCollector.TAG, "SASCollector is not initialized, unable to set push notification icon color.");
        }
    }


    @Override
    public void setPushNotificationChannelId(String channelID) {
        SLog.api("setPushNotificationChannelId", channelID);
        if (isInitialized()) {
            sharedPreferences.edit().putString("push.notification.channel.id", channelID).apply();
        } else {
            SLog.w(SASCollector.TAG, "SASCollector is not initialized, unable to set push notificiation channel.");
        }
    }

    public void setRemoteRetries(List<Integer> retries) {
        this.remoteRetries = retries;
    }

    @Override
    public void setTagServer(String tagServer) {
        SLog.api("setTagServer", tagServer);
        setConfigurationOption(PROPERTY_KEY_TAG_SERVER, tagServer.trim());
        getSessionData().clearOnConfigChange();
    }

    @Override
    public void setTenantID(String tenantID) {
        SLog.api("setTenantID", tenantID);
        // The SecureStorageTask is queued with the argument as passed, before the trimmed value is
        // stored in config.
        getCommonExecutor().execute(new SecureStorageTask(tenantID));
        setConfigurationOption(PROPERTY_KEY_TENANT_ID, tenantID.trim());
        getSessionData().clearOnConfigChange();
    }

    @Override
    public void shutdown() {
        SLog.api("shutdown");
        if (isInitialized()) {
            // The flag is cleared first, so calls arriving during shutdown are already rejected.
            // The shared executor is not stopped, so the geofence cleanup below and later tasks
            // can still be queued on it.
            initialized.set(false);
            disableBeaconScan();
            OfflineEventManager.getInstance().stop();
            application.unregisterActivityLifecycleCallbacks(activityListener);
            // Geofence clearing is queued only when AppEnvironment reports Play services, and any
            // exception is logged inside the task.
            if (appEnvironment != null && appEnvironment.hasPlayServices()) {
                getCommonExecutor().execute(new BaseSASCollectorTask() {
                    @Override
                    public void run() {
                        try {
                            SLog.d(SASCollector.TAG, "Clearing active geofences...");
                            GeofenceManager gm = new GeofenceManager();
                            gm.clearGeofences(application);
                            SLog.d(SASCollector.TAG, "Finished clearing active geofences.");
                        } catch (Exception e) {
                            SLog.w(SASCollector.TAG, "Error clearing geofences: " + e.getMessage());
                        }
                    }
                });
            }
            // Session data is cleared last, while configuration and deviceId stay in memory.
            getSessionData().clear();
            SLog.d(SASCollector.TAG, "Shutdown.");
        } else {
            SLog.w(SASCollector.TAG, "SASCollector is not initialized, ignoring request to shutdown.");
        }
    }

    @Override
    public void shutdownAndDetachIdentity(SASCollector.DetachIdentityCallback callback) {
        SLog.api("shutdownAndDetachIdentity");

        // shutdown runs first and clears the initialized flag, yet the DetachIdentity task is
        // still queued, because shutdown leaves the executor running; this path passes false as
        // the task's second argument.
        if (!isInitialized()) {
            SLog.w(SASCollector.TAG, "SASCollector is not initialized, ignoring request to shutdown and unable to detach identity.");
        } else {
            shutdown();
            getSessionData().clearLastIdentity();
            getSessionData().clearLastDeviceToken();
            boolean clearCi3Data = Boolean.parseBoolean(getConfigurationOption("use.cross.channel.detach", Boolean.FALSE.toString()));

            DetachIdentity task = new DetachIdentity(deviceId, false, callback, clearCi3Data);
            getCommonExecutor().execute(task);
        }
    }

    @Override
    public void startMonitoringLocation() {
        SLog.api("startMonitoringLocation");
        if (isInitialized()) {
            // Writing false here is what lets getLocationMonitoringDisabled and notifyFocus allow
            // updates; this first request uses the Application as its context.
            sharedPreferences.edit().putBoolean(PROPERTY_KEY_LOCATION_MONITORING_DISABLED, false).apply();
            locationHelper.requestLocationUpdate(application);
        } else {
            SLog.w(SASCollector.TAG, "SASCollector is not initialized, ignoring request to start location monitoring.");
        }
    }

    @Override
    public void useLocalResources(boolean useLocal) {
        // Turns local resources on or off without a path, so localResourcesPathForSpots becomes
        // null either way.
        useLocalResourcesForSpots(useLocal, null);
    }

    @Override
    public void useLocalResourcesForSpots(boolean isLocalResoruceEnabled, String path) {
        // Disabling also clears the path, so a later enable must supply the path again.
        useLocalResourcesForSpots = isLocalResoruceEnabled;
        if (useLocalResourcesForSpots) {
            localResourcesPathForSpots = path;
        } else {
            localResourcesPathForSpots = null;
        }
    }

    private List<Integer> getRetryTimesAsArr(String retryTimes) {
        // Spaces around commas are removed first: "500 , 1000" becomes "500,1000" and parses to
        // [500, 1000]. Spaces at the very start or end of the string are not removed and make
        // parseInt fail.
        String normalizeRetryTime = retryTimes.replaceAll("\\s*,\\s*", ",");
        String[] retryTimesArr = normalizeRetryTime.split(",");
        int arrLength = retryTimesArr.length;
        // split drops trailing empty strings, so an input made only of commas, such as ",", yields
        // no elements and null is returned. An inner gap such as "500,,1000" keeps an empty
        // element that fails parsing.
        if (arrLength == 0) {
            return null;
        }
        List<Integer> retryIntList = new ArrayList<>(arrLength);

        try {
            for (String retry: retryTimesArr) {
                int intVal = Integer.parseInt(retry);
                retryIntList.add(intVal);
            }
        } catch(Exception e) {
            // One entry that is not an integer empties the whole list. The caller then keeps the
            // default retries.
            SLog.e(SASCollector.TAG, "Error parsing remote.retries configuration " + retryTimes);
            retryIntList.clear();
        } finally {
            return retryIntList;
        }
    }

}
