/*
 * Wraps an Android Bundle that always starts with flight content type and economy class, and skips
 * null values.
 */
package app.analytics10

import android.os.Bundle

class AnalyticsBundle {
    val bundle = Bundle().apply {
        putString("fb_content_type", "flight")
        putString("fb_travel_class", "economy")
    }

    fun putFloat(key: String, value: Float?) {
        value?.let { bundle.putFloat(key, it) }
    }

    fun putInt(key: String, value: Int?) {
        value?.let { bundle.putInt(key, it) }
    }

    fun putString(key: String, value: String?) {
        value?.let { bundle.putString(key, it) }
    }

    /**
     * Keeps at most the first three characters, so "ISTX" becomes "IST"; shorter codes pass
     * unchanged.
     */
    fun putAirportCode(key: String, portCode: String?) {
        putString(key, portCode?.take(3))
    }
}
