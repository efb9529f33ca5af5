/*
 * Stores super attributes as SharedPreferences entries keyed by attribute name, with one typed put
 * per overload, each written through apply. Setting an existing key replaces the old value
 * whatever its earlier type. Dates are stored as strings through DateTimeUtil.format, and doubles
 * are narrowed to float. getAllSuperAttributes returns a new HashMap copy of every entry, because
 * the map from getAll should not be modified.
 */
package com.valranix.appconnect.sdk.core.event;

import android.content.SharedPreferences;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;
import com.valranix.appconnect.sdk.util.DateTimeUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds filesystem based {@link SharedPreferences} instance for super attribute helper
 * module.
 */
public class SuperAttributePreferences
        extends AppConnectPreferences
        implements SuperAttributeContainer {

    @Override
    public void setSuperAttribute(String attributeKey, boolean attributeValue) {
        getPreferences()
                .edit()
                .putBoolean(attributeKey, attributeValue)
                .apply();
    }

    @Override
    public void setSuperAttribute(String attributeKey, int attributeValue) {
        getPreferences()
                .edit()
                .putInt(attributeKey, attributeValue)
                .apply();
    }

    /**
     * The narrowing loses precision. For example, 0.1 reads back as a Float of about
     * 0.10000000149, and doubles beyond float range become Infinity.
     */
    @Override
    public void setSuperAttribute(String attributeKey, double attributeValue) {
        // Doubles are stored as floats
        getPreferences()
                .edit()
                .putFloat(attributeKey, (float) attributeValue)
                .apply();
    }

    @Override
    public void setSuperAttribute(String attributeKey, long attributeValue) {
        getPreferences()
                .edit()
                .putLong(attributeKey, attributeValue)
                .apply();
    }

    @Override
    public void setSuperAttribute(String attributeKey, float attributeValue) {
        getPreferences()
                .edit()
                .putFloat(attributeKey, attributeValue)
                .apply();
    }

    @Override
    public void setSuperAttribute(String attributeKey, String attributeValue) {
        getPreferences()
                .edit()
                .putString(attributeKey, attributeValue)
                .apply();
    }

    @Override
    public void setSuperAttribute(String attributeKey, Date attributeValue) {
        // Dates are written as formatted strings, so getAllSuperAttributes returns them as String,
        // not Date.
        getPreferences()
                .edit()
                .putString(attributeKey, DateTimeUtil.format(attributeValue))
                .apply();
    }

    public SuperAttributePreferences(AppConnectSharedPreferencesProvider provider,
                                     String mainKey) {
        super(provider, mainKey);
    }

    @Override
    public boolean clearSuperAttribute(final String attributeKey) {

        final SharedPreferences preferences = getPreferences();
        // Returns false without opening an editor when the key is absent, so callers can tell
        // whether anything was removed.
        if (!preferences.contains(attributeKey)) {
            return false;
        }

        preferences.edit().remove(attributeKey).apply();

        return true;
    }

    @Override
    public boolean contains(final String attributeKey) {
        return getPreferences().contains(attributeKey);
    }

    @Override
    public String getFileName() {
        return "901c933032e2ce47c4f58cf82803c0d4fec00a79";
    }

    @Override
    public Map<String, Object> getAllSuperAttributes() {
        // Values keep their stored types (Boolean, Integer, Long, Float or String), and the copy
        // is free for callers to change.
        final Map<String, ?> all = getPreferences().getAll();

        final Map<String, Object> out = new HashMap<>(all.size());
        out.putAll(all);

        return out;
    }
}
