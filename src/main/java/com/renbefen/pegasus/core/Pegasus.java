/*
 * Application subclass that runs once per process to set up language, logging, the dependency
 * component, an API client, a one-time move of old profile keys into a profile model, analytics
 * trackers and Adjust. The chosen language is kept in the "app_lang" preferences and in the
 * language field. applyLocale pushes it into the default Locale and into the resources of the
 * base, application and a given context, and changeLanguage and onConfigurationChanged reuse that
 * same path. Static getInstance and getAnalytics expose objects set in onCreate, so they return
 * null until onCreate has run. The base URL is read lazily from an asset file and then cached.
 */
package com.renbefen.pegasus.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.adjust.sdk.LogLevel;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.renbefen.pegasus.R;
import com.renbefen.pegasus.models.PGSProfile;
import com.renbefen.pegasus.util.PGSAnalyticsUtil;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Properties;

import unnamed.ApiClient;
import unnamed.AppComponent;
import unnamed.AppLog;
import unnamed.BaseApplication;
import unnamed.ComponentFactory;
import unnamed.PrefsUtil;
import unnamed.ResourceUtils;
import unnamed.SessionManager;
import unnamed.iu;
import unnamed.iy;
import unnamed.iz;
import unnamed.jb;
import unnamed.jc;

public final class Pegasus extends BaseApplication {

    /**
     * Cached result of loadUrlFromAssets; it stays null or empty until getBaseUrl finds a value.
     */
    private String baseUrl;
    public AppComponent appComponent;
    public ApiClient apiClient;
    public String language;
    public boolean localeApplied = false;
    public boolean initialized = false;
    public int maxRetries;
    public int retryCount;
    /**
     * Set to true in onCreate right after the Adjust setup block, whether or not that block did
     * the setup itself.
     */
    public boolean adjustStarted;
    /**
     * Assigned at the start of onCreate, and getInstance returns null before then. Callers such as
     * FlightStatus.getFlightStatus therefore need onCreate to have run.
     */
    private static Pegasus instance;
    /**
     * Points at PGSAnalyticsUtil.instance once onCreate has run; getAnalytics returns it.
     */
    private static PGSAnalyticsUtil analytics;

    public static Pegasus getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that later steps see this object, such as the profile
        // migration below, which calls Pegasus.getInstance().
        instance = this;
        ResourceUtils.init();
        // Reset on every process start.
        PrefsUtil.putBoolean("prefButtonAnimationDone", false);
        // The field is null on a new process, so the saved choice under "app_lang" is read first.
        if (language == null) {
            language = getSharedPreferences("app_lang", MODE_PRIVATE).getString("app_lang", null);
        }

        // With no saved choice, the device language is compared with the turkish_tr resource
        // string. A match keeps Turkish and anything else falls back to english_us. The result is
        // saved with apply, so later starts take the branch above.
        if (language == null) {
            if (Locale.getDefault().getLanguage().equals(getString(R.string.turkish_tr))) {
                language = getString(R.string.turkish_tr);
            } else {
                language = getString(R.string.english_us);
            }
            getSharedPreferences("app_lang", MODE_PRIVATE).edit().putString("app_lang", language).apply();
        }
        // Runs before the component and API client are built, so any resources read while they are
        // built come in the chosen locale.
        applyLocale(this);

        String tag = getClass().getSimpleName();
        AppLog.enabled = true;
        AppLog.tag = tag;
        appComponent = ComponentFactory.create(this);
        apiClient = new ApiClient();

        localeApplied = false;

        // The old profile keys are only moved when the profile preferences file already exists at
        // this path.
        String path = "data/data/"
            + getPackageName() + "/shared_prefs/com.renbefen.pegasus.profile.xml";

        File f = new File(path);
        if (f.exists()) {
            SharedPreferences prefs = getSharedPreferences("com.renbefen.pegasus.profile", MODE_PRIVATE);

            // Check saved encription version
            int encryptionVersion = prefs.getInt("com.renbefen.pegasus.profile.encription", 1);
            // Stays 1 if the package lookup fails; otherwise it becomes the app's versionCode,
            // which the stored version is compared against.
            int currentExpectedEnconrtionVersion = 1;

            try {
                currentExpectedEnconrtionVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {

            }

            // Migration runs when the stored version is below the expected one and one of the two
            // is below 2. Example: stored 1 (or missing, default 1) with versionCode 150 gives 1 <
            // 150 and 1 < 2, so it runs. Stored 2 with versionCode 150 fails the second part and
            // is skipped.
            if (encryptionVersion < currentExpectedEnconrtionVersion
                && (currentExpectedEnconrtionVersion < 2 || encryptionVersion < 2)) {
                SharedPreferences oldPrefs = Pegasus.getInstance().getSharedPreferences("com.renbefen.pegasus.profile", MODE_PRIVATE);

                // Each old flat key is copied into one PGSProfile field; a missing key leaves its
                // field null.
                PGSProfile profile = new PGSProfile();
                profile.login_key = oldPrefs.getString("com.renbefen.pegasus.profile.loginkey", null);
                profile.birthdate = oldPrefs.getString("com.renbefen.pegasus.profile.birthday", null);
                profile.email = oldPrefs.getString("com.renbefen.pegasus.profile.email", null);
                profile.ffid = oldPrefs.getString("com.renbefen.pegasus.profile.ffid", null);
                profile.name = oldPrefs.getString("com.renbefen.pegasus.profile.name", null);
                profile.middle_name = oldPrefs.getString("com.renbefen.pegasus.profile.midname", null);
                profile.name_prefix = oldPrefs.getString("com.renbefen.pegasus.profile.nameprefix", null);
                profile.surname = oldPrefs.getString("com.renbefen.pegasus.profile.surname", null);
                profile.tckn = oldPrefs.getString("com.renbefen.pegasus.profile.tckn", null);
                profile.company = oldPrefs.getString("com.renbefen.pegasus.profile.company", null);
                profile.taxoffice = oldPrefs.getString("com.renbefen.pegasus.profile.tax", null);
                profile.country_code = oldPrefs.getString("com.renbefen.pegasus.profile.countrycode", null);
                profile.area_code = oldPrefs.getString("com.renbefen.pegasus.profile.areacode", null);
                profile.phone_number = oldPrefs.getString("com.renbefen.pegasus.profile.phone", null);
                profile.gender = oldPrefs.getString("com.renbefen.pegasus.profile.gender", null);

                //Done copying old shared preferences into a single profile model

                // If it has loginkey it returns valid data
                profile = (profile == null || profile.login_key == null) ? null : profile;

                // Only a profile with a login key is moved. The old keys, including the stored
                // version, are cleared with commit, which writes before returning, and the profile
                // is then passed to SessionManager.saveProfile. Without a login key nothing is
                // changed.
                if (profile != null) {
                    prefs.edit().clear().commit();
                    SessionManager.saveProfile(profile);
                }
            }

        }

        // The analytics holder is shared. It is created here only if nothing made it earlier, and
        // the static field then refers to that same object.
        if (PGSAnalyticsUtil.instance == null) {
            PGSAnalyticsUtil.instance = new PGSAnalyticsUtil();
        }
        analytics = PGSAnalyticsUtil.instance;
        // Init Google Analytics ------------------------------------------------------------------
        if (analytics.analytics == null) {
            // The tracker setup sits inside a null check on analytics.analytics, so a holder that
            // already has it is left untouched.
            analytics.analytics = GoogleAnalytics.a((Context) this);
            analytics.analytics.a(this);

            // Two trackers are built, one from R.xml.analytics and one from
            // R.xml.analytics_all_platform, and each gets the same three settings.
            analytics.primaryTracker = analytics.analytics.a(R.xml.analytics);
            analytics.primaryTracker.b(true);
            analytics.primaryTracker.a(true);
            analytics.primaryTracker.a = true;

            analytics.secondaryTracker = analytics.analytics.a(R.xml.analytics_all_platform);
            analytics.secondaryTracker.b(true);
            analytics.secondaryTracker.a(true);
            analytics.secondaryTracker.a = true;
        }
        // ----------------------------------------------------------------------------------------
        // Init Adjust ----------------------------------------------------------------------------

        boolean isProduction = "prod".toLowerCase().contains("prod");
        // Both flags test a fixed string. "prod" contains "prod" but not "external", so
        // isProduction is true, isExternal is false, the block below runs and the environment
        // passed is "production".
        boolean isExternal = "prod".toLowerCase().contains("external");

        if (isProduction || isExternal) {
            iz adjustConfig = new iz(this, "YOUR_ADJUST_APP_TOKEN", isProduction ? "production" : "sandbox");
            adjustConfig.e = LogLevel.ERROR;
            adjustConfig.g = true;

            jc adjustState = iy.a();
            {
                // The setup inside only happens while the state's c is still null. Otherwise a
                // message is logged and nothing is changed, so a repeated pass does not set it up
                // again.
                if (adjustState.c != null) {
                    jb.a().e("Adjust already initialized");
                } else {
                    adjustConfig.j = adjustState.a;
                    adjustConfig.k = adjustState.b;
                    adjustState.c = iu.a(adjustConfig);
                }
            }

            adjustStarted = true;

            // The advertising ID is set as the "&cid" value on both trackers. Any exception from
            // the lookup is caught, which leaves the trackers without that value while the rest of
            // startup goes on.
            try {
                String advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(this).getId();
                analytics.primaryTracker.a("&cid", advertisingId);
                analytics.secondaryTracker.a("&cid", advertisingId);
            } catch (Exception e) {
                Pegasus.class.getSimpleName();
            }
        }

        // ----------------------------------------------------------------------------------------
    }

    public static PGSAnalyticsUtil getAnalytics() {
        return analytics;
    }

    /**
     * Returns true when the flag has never been stored. The preferences file name comes from the
     * autofill_pref string resource.
     */
    public boolean isAutofillEnabled() {
        return getSharedPreferences(getString(R.string.autofill_pref), MODE_PRIVATE).getBoolean("com.renbefen.pegasus.profile.autofillenabled", true);
    }

    public void setAutofillEnabled(final boolean autoFillEnabled) {
        // Uses commit, which writes before returning, unlike the apply used for the language
        // setting.
        getSharedPreferences(getString(R.string.autofill_pref), MODE_PRIVATE).edit().putBoolean("com.renbefen.pegasus.profile.autofillenabled", autoFillEnabled).commit();
    }

    /**
     * Sets the process default Locale and a new Configuration that carries it. It then updates the
     * resources of the base context, the application context and the given context, each with the
     * base context's display metrics, and marks localeApplied.
     */
    private void applyLocale(Context context) {
        Locale myLocale = localeFor(language);

        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources()
            .updateConfiguration(config,
                getBaseContext().getResources()
                    .getDisplayMetrics());
        getApplicationContext().getResources()
            .updateConfiguration(config,
                getBaseContext().getResources()
                    .getDisplayMetrics());
        context.getResources()
            .updateConfiguration(config,
                getBaseContext().getResources()
                    .getDisplayMetrics());
        localeApplied = true;
    }

    /**
     * The new language is saved, stored in the field and pushed into resources through the given
     * activity. On API 11 and up the activity is then recreated so its views are built again with
     * the new strings.
     */
    public void changeLanguage(Activity activity, String lang) {
        getSharedPreferences("app_lang", MODE_PRIVATE).edit().putString("app_lang", lang).apply();
        language = lang;
        applyLocale(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            activity.recreate();
        }
    }

    /**
     * Only the english_us resource string maps to country US; every other value, including the
     * Turkish one, gets TR. A null language throws on equals.
     */
    private Locale localeFor(String language) {
        String country;
        if (language.equals(getString(R.string.english_us))) {
            country = "US";
        } else {
            country = "TR";
        }
        Locale myLocale = new Locale(language, country);
        return myLocale;
    }

    /**
     * Lazy: a null or empty cache triggers a read from assets, so a file without a url entry is
     * read again on every call.
     */
    public String getBaseUrl() {
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = loadUrlFromAssets();
        }

        return baseUrl;
    }

    /**
     * Loads url.properties from the app assets and returns its url entry, or null if that entry is
     * absent. A missing or unreadable asset surfaces as a RuntimeException.
     */
    private String loadUrlFromAssets() {
        Properties prop = new Properties();
        try {
            prop.load(getAssets().open("url.properties"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return prop.getProperty("url");
    }

    /**
     * Reads the saved index under "debug_url_index" through PrefsUtil.
     */
    public static int getDebugUrlIndex() {
        return PrefsUtil.getInt("debug_url_index");
    }

    /**
     * When the system reports a configuration whose language differs from the chosen one, the
     * chosen locale is applied again before super runs. This keeps a device locale change from
     * replacing the app's own language.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Locale myLocale = localeFor(language);
        if (!TextUtils.equals(newConfig.locale.getLanguage(), myLocale.getLanguage())) {
            applyLocale(this);
        }
        super.onConfigurationChanged(newConfig);
    }
}
