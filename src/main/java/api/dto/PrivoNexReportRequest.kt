/*
 * Builds a report request from a pnrId, three popup and button flags, an optional booking step, an
 * optional explanation and two string-to-string maps.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.BookingStep

/**
 * Gson writes each Map<String, String> as a JSON object of string pairs. The first map is
 * required, and the second map may be null.
 */
data class PrivoNexReportRequest(
    @SerializedName("pnrId") val pnrId: String,
    @SerializedName("clickedPopup") val clickedPopup: Boolean,
    @SerializedName("showedPopup") val showedPopup: Boolean,
    @SerializedName("upgradeButtonClicked") val upgradeButtonClicked: Boolean,
    @SerializedName("oldBundleIdBySegmentMap") val oldBundleIdBySegmentMap: Map<String, String>,
    @SerializedName("bookingStep") val bookingStep: BookingStep?,
    @SerializedName("ssrExplanation") val ssrExplanation: String?,
    @SerializedName("oldBundleFareIdBySegmentMap") val oldBundleFareIdBySegmentMap: Map<String, String>?
)
