package app.campaign2

import animation.formatPlaceholders
import app.util4.DateFormatter
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

data class Campaign(
    @SerializedName("Id") var id: String? = null,
    @SerializedName("Title") var title: String? = null,
    @SerializedName("ListTitle") var listTitle: String? = null,
    @SerializedName("KeyID") var keyId: String? = null,
    @SerializedName("DetailTitle") var detailTitle: String? = null,
    @SerializedName("Text") var text: String? = null,
    @SerializedName("ImageAndroidUrl") var imageUrl: String? = null,
    @SerializedName("ImageAndroidCampanyUrl") var imageCampanyUrl: String? = null,
    @SerializedName("OnlineDate") var onlineDate: LocalDateTime? = null,
    @SerializedName("OfflineDate") var offlineDate: LocalDateTime? = null,
    @SerializedName("PassengerCount") var passengerCount: Int? = null,
    @SerializedName("PassengerType") var passengerType: Int? = null,
    @SerializedName("LoginRequired") var loginRequired: Boolean? = null,
    @SerializedName("IsCampaign") var isCampaign: Boolean? = null,
    @SerializedName("CampaignUrl") var campaignUrl: String? = null,
    @SerializedName("CampaignStartDate") var campaignStartDate: LocalDateTime? = null,
    @SerializedName("CampaignEndDate") var campaignEndDate: LocalDateTime? = null,
    @SerializedName("IsShowInBannerArea") var isShowInBannerArea: Boolean? = null,
    @SerializedName("IsShowInCampaignArea") var isShowInCampaignArea: Boolean? = null,
    @SerializedName("Order") var order: Int? = null,
    @SerializedName("BannerOrder") var bannerOrder: Int? = null
) {
    /**
     * Campaign dates win over online and offline dates. With both ends it reads "start - end",
     * with only an end it reads "end", and with only a start it reads "start". With neither, null
     * reaches formatPlaceholders.
     */
    val dateRangeText: String?
        get() {
            val startDate = campaignStartDate ?: onlineDate
            val startDateText = startDate?.let { dateTime ->
                DateFormatter.format(dateTime)
            }

            val endDate = campaignEndDate ?: offlineDate
            val endDateText = endDate?.let { dateTime ->
                DateFormatter.format(dateTime)
            }

            // An end date alone still yields text, with no leading hyphen.
            return (if (endDateText != null) {
                // If start date exists, add a hyphen
                startDateText?.let { "$it - " }.orEmpty() + endDateText
            } else {
                // If no end date, just return start date
                startDateText
            }).formatPlaceholders()
        }

    /**
     * Checks onlineDate, not campaignStartDate, so a campaign with start dates but no onlineDate
     * still counts as incomplete.
     */
    val isIncomplete: Boolean
        get() = text == null || onlineDate == null
}
