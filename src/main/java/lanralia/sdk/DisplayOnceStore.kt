package lanralia.sdk

import app.widget2.MobileCache
import auth.AuthPreferenceStore

object DisplayOnceStore {

    /**
     * Builds a node-specific key by appending the cached node id to the given key.
     *
     * @param key The base key.
     * @return The combined key, or null if the cache node ID is unavailable.
     */
    fun prefixedKey(key: String?): String? {
        // State is kept per node id, so each node has its own display-once record. Without a
        // cached node id nothing is read or written.
        val nodeId = MobileCache.get()?.nodeId ?: return null
        return "$key$nodeId"
    }

    /**
     * Determines whether the survey was already displayed and the display-once
     * delay period since then has not yet elapsed.
     *
     * @return True if the survey should not be shown, false otherwise.
     */
    fun shouldBlock(): Boolean {
        // Without a node id the survey is never blocked.
        val key = prefixedKey("display_once_") ?: return false
        val displayOnce = AuthPreferenceStore.self?.getObject(key, Boolean::class.java) ?: false
        if (displayOnce) {
            val delayPeriod = (MobileCache.get()?.displayOnceDelayPeriod ?: 0).toLong()
            val delayPeriodKey = prefixedKey("display_once_delay_period_")
            // A missing stored timestamp keeps the survey blocked
            val lastStoredDelayPeriodMillis = if (delayPeriodKey != null) {
                AuthPreferenceStore.self?.getObject(delayPeriodKey, Long::class.java)
                    ?: return true
            } else {
                0L
            }
            // The delay is in minutes. For example, 30 minutes with a stored time T blocks until T
            // + 1,800,000 ms, and the check is inclusive at that instant.
            return (delayPeriod * 1000 * 60 + lastStoredDelayPeriodMillis) >= System.currentTimeMillis()
        }
        return false
    }

    /**
     * Removes the stored value for the node-specific variant of the given key.
     *
     * @param key The base key to remove.
     */
    fun removeKey(key: String) {
        AuthPreferenceStore.self?.remove(prefixedKey(key) ?: return)
    }

    /**
     * Stores whether the survey was shown and the current time, if display-once is enabled.
     */
    fun saveDisplayState(isShow: Boolean) {
        // Nothing is recorded unless display-once is enabled in the cached details.
        if (MobileCache.get()?.displayOnce != true) {
            return
        }
        prefixedKey("display_once_")?.let { key ->
            AuthPreferenceStore.self?.putObject(key, isShow)
        }
        prefixedKey("display_once_delay_period_")?.let { key ->
            AuthPreferenceStore.self?.putObject(key, System.currentTimeMillis())
        }
    }

    /**
     * Grants a generic file permission.
     */
    fun grantFilePermission() {
        AuthPreferenceStore.self?.putObject("file_permission", true)
    }
}
