/*
 * Stores fingerprint login state in its own preference file through PreferenceBase: an activated
 * flag, an offered flag and a password. enable and disable update all three together.
 */
package app.fingerprint

import android.annotation.SuppressLint
import app.preferences.PreferenceBase
import app.context.AppContextProvider

private const val FINGERPRINT_PREFERENCE_NAME = "fingerprintSharedPreference"
private const val KEY_FINGERPRINT_ACTIVATED = "keyFingerprintActivated"
private const val KEY_FINGERPRINT_OFFERED = "keyFingerprintOffered"
private const val KEY_FINGERPRINT_PASSWORD = "keyFingerprintPassword"

/**
 * The object keeps the application context rather than an Activity, and it lives as long as the
 * process.
 */
@SuppressLint("StaticFieldLeak")
object FingerprintPreferences : PreferenceBase(
    AppContextProvider.getApplication().getApplicationContext(),
    FINGERPRINT_PREFERENCE_NAME
) {

    /**
     * Both flags read as false until they have been written.
     */
    val isActivated: Boolean
        get() = getBoolean(KEY_FINGERPRINT_ACTIVATED, false)

    val isOffered: Boolean
        get() = getBoolean(KEY_FINGERPRINT_OFFERED, false)

    val password: String?
        get() = getString(KEY_FINGERPRINT_PASSWORD)

    fun setActivated(activated: Boolean) {
        putBoolean(KEY_FINGERPRINT_ACTIVATED, activated)
    }

    fun setOffered(offered: Boolean) {
        putBoolean(KEY_FINGERPRINT_OFFERED, offered)
    }

    fun setPassword(fingerPrintPassword: String?) {
        putString(KEY_FINGERPRINT_PASSWORD, fingerPrintPassword)
    }

    fun enable(password: String) {
        setActivated(true)
        setOffered(true)
        setPassword(password)
    }

    /**
     * Clears the password by writing null and sets activated to false, while the caller decides
     * the offered flag.
     */
    fun disable(offered: Boolean) {
        setActivated(false)
        setOffered(offered)
        setPassword(null)
    }

    /**
     * Writes the password only while fingerprint login is activated, so a disabled state keeps no
     * password.
     */
    fun updatePassword(password: String) {
        if (isActivated) {
            setPassword(password)
        }
    }
}
