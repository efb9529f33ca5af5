/*
 * Keeps one session response as JSON under a fixed key in a preferences store that is created from
 * the application context on first access.
 */
package storage

import app.context.AppContextProvider
import api.dto.GetApisTypeListResponse
import app.storage.JsonSharedPreferenceStore

object UserSessionStore {

    val storage: JsonSharedPreferenceStore by lazy {
        createStorage()
    }

    private const val SESSION_KEY = "ipowewe89209NKSDS"

    /**
     * Each direct call builds a new store, while storage holds the single lazily created one that
     * the session methods use.
     */
    fun createStorage() = JsonSharedPreferenceStore(
        AppContextProvider.getContext().applicationContext,
        "klsi0394980rnmXY",
    )

    fun getSession(): GetApisTypeListResponse? {
        return storage.getJsonValue(SESSION_KEY, null, GetApisTypeListResponse::class.java)
    }

    fun setSession(value: GetApisTypeListResponse?) {
        storage.putJsonValue(SESSION_KEY, value)
    }

    /**
     * Clearing stores null through setSession and does not call a separate remove.
     */
    fun clearSession() {
        setSession(null)
    }
}
