/*
 * Links a PNR leg id to a chosen bundle fare id. Both may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SelectedBundleLeg(
    @SerializedName("pnrLegId")
    val pnrLegId: String?,

    @SerializedName("bundleFareId")
    val bundleFareId: String?
)
