/*
 * Keeps one ReservationInfo as JSON under a single key, next to a version number stored through
 * the migrator base class. Reading and saving both first compare the stored version with
 * CURRENT_VERSION_RESERVATION_INFO and drop the stored JSON when they differ, so a format change
 * or a reset makes the next call start empty. reset removes only the version key, and that leads
 * to the clearing on the next get or save.
 */
package app.reservation

import app.context.AppContextProvider
import app.flow2.EncryptedPreferencesMigrator
import app.preferences.Resettable
import app.storage.JsonPreferenceStore

class ReservationInfoPrefs : EncryptedPreferencesMigrator(
    AppContextProvider.get().applicationContext, PREF_NAME_RESERVATION_INFO
), Resettable {
    private val prefs: JsonPreferenceStore by lazy { createPrefs() }

    companion object {
        private const val PREF_NAME_RESERVATION_INFO = "PREF_NAME_RESERVATION_INFO"
        private const val KEY_RESERVATION_INFO = "KEY_RESERVATION_INFO"
        private const val KEY_VERSION_RESERVATION_INFO = "KEY_VERSION_RESERVATION_INFO"
        private const val CURRENT_VERSION_RESERVATION_INFO = 1

        private fun createPrefs() = JsonPreferenceStore(
            AppContextProvider.get().applicationContext, PREF_NAME_RESERVATION_INFO
        )
    }

    override fun reset() {
        removeKeys(listOf(KEY_VERSION_RESERVATION_INFO))
    }

    fun clearStoredInfo() {
        prefs.removeJsonValue(KEY_RESERVATION_INFO)
    }

    /**
     * Reads the value as ReservationInfoFromDetails. Any exception from the read is rethrown as
     * IllegalArgumentException with a fixed message.
     */
    fun getReservationInfo(defValue: ReservationInfo): ReservationInfo {
        if (getInt(KEY_VERSION_RESERVATION_INFO) != CURRENT_VERSION_RESERVATION_INFO) {
            clearStoredInfo()
            putInt(KEY_VERSION_RESERVATION_INFO, CURRENT_VERSION_RESERVATION_INFO)
        }
        return try {
            prefs.getJsonValue(
                KEY_RESERVATION_INFO, defValue, ReservationInfoFromDetails::class.java
            )
        } catch (e: Exception) {
            throw IllegalArgumentException("Reservation info cannot be fetched")
        }
    }

    fun saveReservationInfo(reservationInfo: ReservationInfoFromDetails) {
        if (getInt(KEY_VERSION_RESERVATION_INFO) != CURRENT_VERSION_RESERVATION_INFO) {
            clearStoredInfo()
            putInt(KEY_VERSION_RESERVATION_INFO, CURRENT_VERSION_RESERVATION_INFO)
        }
        // A failed write removes the key, and the finally block records the current version in
        // both outcomes.
        try {
            prefs.putJsonValue(KEY_RESERVATION_INFO, reservationInfo)
        } catch (e: Exception) {
            clearStoredInfo()
        } finally {
            putInt(KEY_VERSION_RESERVATION_INFO, CURRENT_VERSION_RESERVATION_INFO)
        }
    }
}
