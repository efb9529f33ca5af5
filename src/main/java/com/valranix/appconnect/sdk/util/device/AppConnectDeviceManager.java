package com.valranix.appconnect.sdk.util.device;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.R;
import com.valranix.appconnect.sdk.internal.AdvertisingIdGenerator;
import com.valranix.appconnect.sdk.network.models.Device;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.subscription.AvailabilitySubscriptionManager;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;
import com.valranix.appconnect.sdk.util.subscription.SubscriptionManager;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Holds the device the SDK reports: its id, language, push token and screen, plus the hardware
 * and locale details sent with events. The device id is read from the preferences; on first use it
 * is made on the given executor from the first id generator that yields one, else a random UUID,
 * and stored.
 */
public class AppConnectDeviceManager {

    private final ApplicationContextProvider contextProvider;
    private final AppConnectConfig config;
    private final DevicePreferences preferences;
    private final Logger logger;
    private final Device device;
    private final AvailabilitySubscriptionManager deviceIdAvailability = new AvailabilitySubscriptionManager();
    private final SubscriptionManager<String> languageSubscribers = new SubscriptionManager<>();

    public AppConnectDeviceManager(final ApplicationContextProvider contextProvider,
                                   final AppConnectConfig config,
                                   final DevicePreferences preferences,
                                   final List<AdvertisingIdGenerator> idGenerators,
                                   final Executor executor,
                                   final Locale locale,
                                   final Logger logger) {
        this.contextProvider = contextProvider;
        this.config = config;
        this.preferences = preferences;
        this.logger = logger;
        final DisplayMetrics metrics = contextProvider.getContext().getResources().getDisplayMetrics();
        this.device = new Device(preferences.getDeviceId(), preferences.getPushToken(), "ANDROID",
                toLanguageCode(locale), new Resolution(metrics.widthPixels, metrics.heightPixels));
        if (TextUtils.isEmpty(device.getDeviceId())) {
            deviceIdAvailability.updateAvailability(false);
            executor.execute(() -> onDeviceIdGenerated(generateId(idGenerators)));
        }
    }

    private static String toLanguageCode(final Locale locale) {
        return (locale == null ? Locale.getDefault() : locale).getLanguage();
    }

    private String generateId(final List<AdvertisingIdGenerator> idGenerators) {
        for (final AdvertisingIdGenerator generator : idGenerators) {
            final String id = generator.generate();
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        }
        return UUID.randomUUID().toString();
    }

    private void onDeviceIdGenerated(final String deviceId) {
        preferences.setDeviceId(deviceId);
        device.setDeviceId(deviceId);
        logger.debug("Device id is available");
        deviceIdAvailability.notifyAvailableAndClear();
    }

    public Device getDevice() {
        return device;
    }

    /**
     * Calls the subscriber once the device id is known: at once when it already is.
     */
    public void addDeviceIdAvailabilityCallback(final Subscriber<Void> subscriber) {
        deviceIdAvailability.subscribe(subscriber);
    }

    public String getLanguage() {
        return device.getLanguageCode();
    }

    /**
     * Sets the language the SDK reports and tells the language subscribers when it changed.
     */
    public void updateLanguage(final Locale locale) {
        final String languageCode = toLanguageCode(locale);
        if (languageCode.equals(device.getLanguageCode())) {
            return;
        }
        device.setLanguageCode(languageCode);
        languageSubscribers.notifySubscribers(languageCode);
    }

    public void subscribeLanguageChanges(final Subscriber<String> subscriber) {
        languageSubscribers.subscribe(subscriber);
    }

    public void setPushToken(final String pushToken) {
        device.setPushToken(pushToken);
    }

    public String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    public String getNetworkCountry() {
        final TelephonyManager telephonyManager =
                (TelephonyManager) contextProvider.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        final String country = telephonyManager == null ? null : telephonyManager.getNetworkCountryIso();
        return TextUtils.isEmpty(country) ? Locale.getDefault().getCountry() : country.toUpperCase(Locale.US);
    }

    public String getDeviceCarrier() {
        final TelephonyManager telephonyManager =
                (TelephonyManager) contextProvider.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager == null ? null : telephonyManager.getNetworkOperatorName();
    }

    public boolean isTablet() {
        return contextProvider.getResourceRepository().getBoolean(R.bool.appconnect_isTablet);
    }

    public String getDeviceBrand() {
        return Build.MANUFACTURER;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getFramework() {
        final String framework = config.getFramework();
        return framework == null ? "NATIVE" : framework;
    }

    /**
     * @return "PORTRAIT" or "LANDSCAPE" as the current configuration says
     */
    public String getDeviceOrientation() {
        final int orientation = contextProvider.getContext().getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? "LANDSCAPE" : "PORTRAIT";
    }
}
