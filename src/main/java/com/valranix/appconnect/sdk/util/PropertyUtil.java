package com.valranix.appconnect.sdk.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Loads property files from the application's assets.
 */
public final class PropertyUtil {

    private PropertyUtil() {
    }

    /**
     * @return the loaded properties; empty when the asset cannot be read
     */
    public static Properties loadPropertyFile(final Context context, final String fileName) {
        final Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(fileName)) {
            properties.load(in);
        } catch (IOException e) {
            properties.clear();
        }
        return properties;
    }
}
