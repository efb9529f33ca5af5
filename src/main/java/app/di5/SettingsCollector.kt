/*
 * Reads a fixed set of global, system and secure device settings, plus the external storage state,
 * through the app's ContentResolver. build() puts them into one JSON object, which is returned as
 * the only element of a JsonArray. Each value is the raw string the provider returns, and a
 * setting that is not set becomes JSON null.
 */
package app.di5

import android.content.Context
import android.os.Environment
import android.provider.Settings
import app.crypto.IdResolver
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The collector is registered under systemSettingsLogs; build() reads everything fresh on each
 * call.
 */
internal class SettingsCollector(appContext: Context) :
    IdResolver<JsonArray>(
        DeviceFieldRegistry.LogFields.systemSettingsLogs
    ) {

    /**
     * The resolver is taken once from the context at construction and reused for every read.
     */
    private val resolver = appContext.contentResolver

    override suspend fun build(): JsonArray {
        // Keys are plain snake_case names that mirror the setting names; values are never parsed,
        // so "1" or "1.0" stay strings.
        val contentValues = buildJsonObject {
            // getString returns null for an unset setting, and put with a null String stores
            // JsonNull.
            put("wait_for_debugger",
                Settings.Global.getString(resolver, Settings.Global.WAIT_FOR_DEBUGGER)
            )
            put("wifi_networks_available_notification_on",
                Settings.Global.getString(resolver, Settings.Global.WIFI_NETWORKS_AVAILABLE_NOTIFICATION_ON)
            )
            put("accelerometer_rotation",
                Settings.System.getString(resolver, Settings.System.ACCELEROMETER_ROTATION)
            )
            put("dtmf_tone_type_when_dialing",
                Settings.System.getString(resolver, Settings.System.DTMF_TONE_TYPE_WHEN_DIALING)
            )
            put("dtmf_tone_when_dialing",
                Settings.System.getString(resolver, Settings.System.DTMF_TONE_WHEN_DIALING)
            )
            // This setting is read by its raw key string rather than by a Settings constant.
            put("end_button_behavior",
                Settings.System.getString(resolver, "end_button_behavior")
            )
            // Font scale arrives as a decimal string such as "1.0", not as a number.
            put("font_scale",
                Settings.System.getString(resolver, Settings.System.FONT_SCALE)
            )
            put("haptic_feedback_enabled",
                Settings.System.getString(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED)
            )
            // The ringer and mute entries are stored as raw integer strings holding stream bit
            // masks.
            put("mode_ringer_streams_affected",
                Settings.System.getString(resolver, Settings.System.MODE_RINGER_STREAMS_AFFECTED)
            )
            // Notification sound and ringtone are stored as whatever URI string the provider
            // returns, or null.
            put("notification_sound",
                Settings.System.getString(resolver, Settings.System.NOTIFICATION_SOUND)
            )
            put("mute_streams_affected",
                Settings.System.getString(resolver, Settings.System.MUTE_STREAMS_AFFECTED)
            )
            put("ringtone",
                Settings.System.getString(resolver, Settings.System.RINGTONE)
            )
            put("screen_brightness",
                Settings.System.getString(resolver, Settings.System.SCREEN_BRIGHTNESS)
            )
            put("screen_brightness_mode",
                Settings.System.getString(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE)
            )
            put("screen_off_timeout",
                Settings.System.getString(resolver, Settings.System.SCREEN_OFF_TIMEOUT)
            )
            put("sound_effects_enabled",
                Settings.System.getString(resolver, Settings.System.SOUND_EFFECTS_ENABLED)
            )
            put("text_auto_caps",
                Settings.System.getString(resolver, Settings.System.TEXT_AUTO_CAPS)
            )
            put("text_auto_punctuate",
                Settings.System.getString(resolver, Settings.System.TEXT_AUTO_PUNCTUATE)
            )
            put("text_auto_replace",
                Settings.System.getString(resolver, Settings.System.TEXT_AUTO_REPLACE)
            )
            put("text_show_password",
                Settings.System.getString(resolver, Settings.System.TEXT_SHOW_PASSWORD)
            )
            // The 12/24 value is kept exactly as stored, for example "12", "24", or null when
            // unset.
            put("time_12_24",
                Settings.System.getString(resolver, Settings.System.TIME_12_24)
            )
            put("vibrate_on",
                Settings.System.getString(resolver, Settings.System.VIBRATE_ON)
            )
            put("vibrate_when_ringing",
                Settings.System.getString(resolver, Settings.System.VIBRATE_WHEN_RINGING)
            )

            // This value comes from Environment rather than the resolver, as a state string such
            // as "mounted".
            put("external_storage_state",
                Environment.getExternalStorageState()
            )
            // This flag is read from Settings.Secure, unlike the global and system entries above.
            put("accessibility_enabled",
                Settings.Secure.getString(resolver, Settings.Secure.ACCESSIBILITY_ENABLED)
            )
        }

        // The array always holds exactly one object.
        return JsonArray(listOf(contentValues))
    }
}
