/*
 * Describes a channel by id, type, flow id and name, each nullable and bound to its JSON key.
 */
package app.widget2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MobileChannel(
    @Expose
    @SerializedName("id")
    val id: String? = null,
    @Expose
    @SerializedName("type")
    val type: String? = null,
    @Expose
    @SerializedName("flow_id")
    val flowId: String? = null,
    @Expose
    @SerializedName("name")
    val name: String? = null,
)
