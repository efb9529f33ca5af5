/*
 * Keeps trigger state in memory: flow, customer, payload and widget-hiding flags. It is backed by
 * an object stored in AuthPreferenceStore under its own fixed key. get() loads it lazily, and
 * save() stores this object and makes it the shared instance. Setters are private, so values
 * arrive only through deserialization.
 */
package app.widget2

import auth.AuthPreferenceStore
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TriggerCache {
    companion object {
        private var instance: TriggerCache? = null

        // Returns the in-memory cache, loading it from preferences on first access
        fun get(): TriggerCache? {
            // Null results are not cached, so load() runs again on each call until one succeeds.
            if (instance == null) {
                instance = load()
            }
            return instance
        }

        fun load(): TriggerCache? {
            return AuthPreferenceStore.self
                ?.getObject("LANRALIA_TRIGGER_CACHE", TriggerCache::class.java)
        }
    }

    @Expose
    @SerializedName("flow_id")
    var flowId: String? = null
        private set

    @Expose
    @SerializedName("customer_id")
    var customerId: String? = null
        private set

    @Expose
    @SerializedName("payload")
    var payload: String? = null
        private set

    @Expose
    @SerializedName("hide_widget")
    var hideWidget: Boolean = false
        private set

    @Expose
    @SerializedName("hide_widget_type")
    var hideWidgetTypes: List<String>? = null
        private set

    fun save() {
        AuthPreferenceStore.self?.putObject(
            "LANRALIA_TRIGGER_CACHE",
            this
        )
        instance = this
    }
}
