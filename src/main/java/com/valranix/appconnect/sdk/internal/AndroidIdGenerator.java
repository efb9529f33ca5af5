package com.valranix.appconnect.sdk.internal;

import android.provider.Settings;

import com.valranix.appconnect.sdk.ApplicationContextProvider;

/**
 * A generator for Android ID.
 *
 * <strong>For internal and framework use only.</strong>
 *
 */
public final class AndroidIdGenerator implements AdvertisingIdGenerator {
    /**
     * ANDROID_ID value that is treated as no id.
     */
    private static final String ANDROID_ID_EMULATOR_VALUE = "9774d56d682e549c";

    public final ApplicationContextProvider contextProvider;

    /**
     * Default constructor for the AndroidIdGenerator
     *
     * @param contextProvider the application context provider
     */
    public AndroidIdGenerator(final ApplicationContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public String generate() {
        // getString returns null when the setting is absent. The constant above also yields null,
        // so callers treat both cases as no id.
        final String androidId = Settings.Secure.getString(contextProvider.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        return ANDROID_ID_EMULATOR_VALUE.equals(androidId) ? null : androidId;
    }
}
