package insider.notification

import app.localization.LocalizationHelper
import com.google.gson.annotations.SerializedName
import java.util.Date

data class InsiderNotification(
    @SerializedName("camp_id") val campId: Int? = null,
    @SerializedName("camp_type") val campType: String? = null,
    @SerializedName("created_at") val createdAt: Date? = null,
    @SerializedName("deep_links") val deepLinks: Map<String, String>? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("variant_id") val variantId: Int? = null,
    @SerializedName("image_url") val imageUrl: String? = null
) {
    /**
     * Returns null unless campId is set and message is non-empty, so callers using mapNotNull drop
     * such campaigns. Language is taken at conversion time, not from the campaign.
     */
    fun toNotificationInfo(unread: Boolean): NotificationInfo? {
        if (campId != null && !message.isNullOrEmpty()) {
            return NotificationInfo(
                text = message,
                unread = unread,
                language = LocalizationHelper.instance.getCurrentLanguageTag(),
                title = title,
                url = imageUrl,
                receivedDate = createdAt,
                source = NotificationSource.INSIDER,
                id = campId.toString()
            )
        }
        return null
    }
}
