/*
 * Holds the current state of a travel flight read from JSON: gate, carousel, delay, estimated
 * departure, boarding and bag drop flags, and banner announcements.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.TravelFlightStatus
import java.time.LocalDateTime

data class TravelAnnouncement(
    @SerializedName("flightStatus") var flightStatus: TravelFlightStatus,
    @SerializedName("hasAnnouncement") var hasAnnouncement: Boolean? = null,
    @SerializedName("carouselNo") var carouselNo: String? = null,
    @SerializedName("delayTime") var delayTime: Int? = null,
    @SerializedName("estimatedDepartureDateTime") var estimatedDepartureDateTime: LocalDateTime? = null,
    @SerializedName("boardingGate") var boardingGate: String? = null,
    @SerializedName("boardingStarted") var boardingStarted: Boolean? = null,
    @SerializedName("gateChanged") var gateChanged: Boolean? = null,
    @SerializedName("bagDropActive") var bagDropActive: Boolean? = null,
    @SerializedName("bannerAnnouncementList") var bannerAnnouncementList: List<BannerAnnouncement>? = null
)
