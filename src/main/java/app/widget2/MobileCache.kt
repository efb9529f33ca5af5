/*
 * Keeps one mobile widget configuration in memory, backed by an object stored in
 * AuthPreferenceStore under a fixed key. get() loads it lazily on first use. save() writes the
 * current object and makes it the shared instance, so later get() calls return it without
 * reloading. Public properties have private setters, so their values come only from deserialized
 * data.
 */
package app.widget2

import auth.AuthPreferenceStore
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MobileCache {
    companion object {
        private var instance: MobileCache? = null

        // Returns the in-memory cache, loading it from preferences on first access
        fun get(): MobileCache? {
            // A null result is not remembered, so each call retries load() until a stored object
            // exists.
            if (instance == null) {
                instance = load()
            }
            return instance
        }

        /**
         * Yields null when AuthPreferenceStore.self is null.
         */
        fun load(): MobileCache? {
            return AuthPreferenceStore.self
                ?.getObject("LANRALIA_MOBILE_CACHE", MobileCache::class.java)
        }
    }

    @Expose
    @SerializedName("id")
    private var id: String? = null

    @Expose
    @SerializedName("app_id")
    var appId: String? = null
        private set

    @Expose
    @SerializedName("access_key")
    var accessKey: String? = null
        private set

    @Expose
    @SerializedName("mobile_channel")
    private var mobileChannel: MobileChannel? = null

    @Expose
    @SerializedName("node_id")
    var nodeId: String? = null
        private set

    @Expose
    @SerializedName("radius")
    var radius: Int? = null
        private set

    @Expose
    @SerializedName("display_once_delay_period")
    var displayOnceDelayPeriod: Int? = null
        private set

    @Expose
    @SerializedName("is_full_screen")
    private var isFullScreen: Boolean = true

    @Expose
    @SerializedName("display_once")
    var displayOnce: Boolean? = false
        private set

    fun save() {
        AuthPreferenceStore.self?.putObject(
            "LANRALIA_MOBILE_CACHE",
            this
        )
        instance = this
    }
}
