/*
 * Three maps of named attributes, one per value type, stored under the short JSON keys "b", "i"
 * and "s". The class can be passed between components as a Parcelable. The Parcel constructor and
 * writeToParcel both use the order string, integer, boolean, and the two must stay in step.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.util.HashMap;
import java.util.Map;

/**
 * Dynamic string, integer and boolean attributes.
 */
public final class DynamicAttributes implements Parcelable {
    public static final Parcelable.Creator<DynamicAttributes> CREATOR = new DynamicAttributesCreator();

    @Json(name = "b")
    private final Map<String, Boolean> dynamicBooleanAttributes;

    @Json(name = "i")
    private final Map<String, Integer> dynamicIntegerAttributes;

    @Json(name = "s")
    private final Map<String, String> dynamicStringAttributes;

    /**
     * Creates three new maps and fills each from the parcel in the order it was written. The class
     * loader is HashMap's; the values are strings, integers and booleans, which Parcel reads as
     * built-in types.
     */
    public DynamicAttributes(final Parcel in) {
        final ClassLoader classLoader = HashMap.class.getClassLoader();
        dynamicStringAttributes = new HashMap<>();
        dynamicIntegerAttributes = new HashMap<>();
        dynamicBooleanAttributes = new HashMap<>();
        in.readMap(dynamicStringAttributes, classLoader);
        in.readMap(dynamicIntegerAttributes, classLoader);
        in.readMap(dynamicBooleanAttributes, classLoader);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored map itself, so callers share it and can change it; the same holds for the
     * other two getters.
     */
    public Map<String, Boolean> getDynamicBooleanAttributes() {
        return dynamicBooleanAttributes;
    }

    public Map<String, Integer> getDynamicIntegerAttributes() {
        return dynamicIntegerAttributes;
    }

    public Map<String, String> getDynamicStringAttributes() {
        return dynamicStringAttributes;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeMap(dynamicStringAttributes);
        dest.writeMap(dynamicIntegerAttributes);
        dest.writeMap(dynamicBooleanAttributes);
    }
}
