/*
 * Carries a bundle change for a reservation, with Gson mapping each property to the same-named
 * JSON key. The bundle id, fare key and leg id lists and three popup and upgrade-button flags are
 * non-null. Currency, selected SSRs, booking step and the two old per-segment id maps may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.BookingStep

data class BundleChangeRequest(
    @SerializedName("bundleIdList")
    val bundleIdList: List<String>,
    @SerializedName("bundleFareKeyList")
    val bundleFareKeyList: List<String>,
    @SerializedName("pnrId")
    val pnrId: String,
    @SerializedName("pnrLegIdList")
    val pnrLegIdList: List<String>,
    @SerializedName("clickedPopup")
    val clickedPopup: Boolean,
    @SerializedName("showedPopup")
    val showedPopup: Boolean,
    @SerializedName("upgradeButtonClicked")
    val upgradeButtonClicked: Boolean,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("selectedSsrList")
    val selectedSsrList: List<SelectedSsr>?,
    @SerializedName("bookingStep")
    val bookingStep: BookingStep?,
    @SerializedName("oldBundleIdBySegmentMap")
    val oldBundleIdBySegmentMap: Map<String, String>?,
    @SerializedName("oldBundleFareIdBySegmentMap")
    val oldBundleFareIdBySegmentMap: Map<String, String>?
)
