/*
 * Persists a single CheckinInfo as JSON under one key of a named preference store, offering save,
 * load and remove. As a Resettable, its reset() removes that same key.
 */
package app.checkin

import app.context.AppContextProvider
import app.preferences.Resettable
import app.storage.JsonPreferenceStore

class CheckinInfoStore : Resettable {

    /**
     * The store is built on first use, so the app context is only fetched when a read or write
     * happens.
     */
    private val preferences by lazy {
        createPreferences()
    }

    companion object {
        private const val PREF_NAME = "PREF_NAME_CHECKIN_INFO"

        private fun createPreferences(): JsonPreferenceStore =
            JsonPreferenceStore(AppContextProvider.getContext().applicationContext, PREF_NAME)

        private const val KEY_CHECKIN_INFO = "KEY_CHECKIN_INFO"
    }


    fun saveCheckinInfo(checkinInfo: CheckinInfo) {
        preferences.putJsonValue(KEY_CHECKIN_INFO, checkinInfo)
    }

    fun loadCheckinInfo(defValue: CheckinInfo = CheckinInfo()): CheckinInfo =
        preferences.getJsonValue(KEY_CHECKIN_INFO, defValue, CheckinInfo::class.java)

    fun clearCheckinInfo() {
        preferences.removeJsonValue(KEY_CHECKIN_INFO)
    }

    override fun reset() {
        preferences.removeKeys(listOf(KEY_CHECKIN_INFO))
    }
}
