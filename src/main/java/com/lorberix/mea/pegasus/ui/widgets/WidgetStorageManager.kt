/*
 * Persists the chosen size of two home-screen widgets as strings in a lazily opened JSON
 * preference store, one key per widget, and turns them back into WidgetSize on read. Both readers
 * fall back to SMALL when nothing is stored or when the stored string does not map to a size.
 */
package com.lorberix.mea.pegasus.ui.widgets

import app.context.AppContextProvider
import app.storage.JsonSharedPreferenceStore
import com.google.gson.reflect.TypeToken

object WidgetStorageManager {

    private const val PREF_NAME = "PREF_NAME_WIDGET_STORAGE_MANAGER"

    private const val KEY_BEST_DEALS_WIDGET_SIZE = "KEY_BEST_DEALS_WIDGET_SIZE"
    private const val KEY_TRAVEL_ASSISTANT_WIDGET_SIZE = "KEY_TRAVEL_ASSISTANT_WIDGET_SIZE"
    private val DEFAULT_WIDGET_SIZE = WidgetSize.SMALL

    /**
     * Opened on first use rather than when the object is initialised, so the application context
     * is only requested once a size is first read or written.
     */
    private val preferences: JsonSharedPreferenceStore by lazy {
        createPreferences()
    }

    private fun createPreferences(): JsonSharedPreferenceStore {
        val context = AppContextProvider.getContext().applicationContext
        return JsonSharedPreferenceStore(context, PREF_NAME)
    }

    fun getBestDealsWidgetSize(): WidgetSize {
        // The default passed in is SMALL's own storage string, so an absent key parses back to
        // SMALL; the elvis covers stored strings that fromStorageValue rejects.
        return WidgetSize.fromStorageValue(
            preferences.getJsonValue(
                key = KEY_BEST_DEALS_WIDGET_SIZE,
                defValue = DEFAULT_WIDGET_SIZE.storageValue(),
                type = object : TypeToken<String>() {}.type
            )
        ) ?: DEFAULT_WIDGET_SIZE
    }

    /**
     * Reads the same key that setTorreNorWidgetSize writes; it differs from getBestDealsWidgetSize
     * only in that key.
     */
    fun getTorreNorWidgetSize(): WidgetSize {
        return WidgetSize.fromStorageValue(
            preferences.getJsonValue(
                key = KEY_TRAVEL_ASSISTANT_WIDGET_SIZE,
                defValue = DEFAULT_WIDGET_SIZE.storageValue(),
                type = object : TypeToken<String>() {}.type
            )
        ) ?: DEFAULT_WIDGET_SIZE
    }

    fun getDefaultWidgetSize(): WidgetSize = DEFAULT_WIDGET_SIZE

    fun setBestDealsWidgetSize(widgetSize: WidgetSize) {
        preferences.putJsonValue(
            key = KEY_BEST_DEALS_WIDGET_SIZE,
            value = widgetSize.storageValue()
        )
    }

    fun setTorreNorWidgetSize(widgetSize: WidgetSize) {
        preferences.putJsonValue(
            key = KEY_TRAVEL_ASSISTANT_WIDGET_SIZE,
            value = widgetSize.storageValue()
        )
    }
}
