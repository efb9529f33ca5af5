/*
 * Describes a widget event by type and channel, with Gson keys set by @SerializedName but no
 * @Expose.
 */
package app.widget2

import com.google.gson.annotations.SerializedName

internal data class WidgetEvent(
    @SerializedName("type") val type: String? = null,
    @SerializedName("channel_id") val channelId: String? = null,
    @SerializedName("channel_name") val channelName: String? = null,
    @SerializedName("has_chat") val hasChat: Boolean? = null
)
