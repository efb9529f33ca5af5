package api.dto

import com.google.gson.annotations.SerializedName

/**
 * A missing brireLiaList stays null rather than empty, so callers must handle both.
 */
data class SearchEquipmentAvailabilityResponse(
    @SerializedName("bundleId") var bundleId: String?,
    @SerializedName("brireLiaList") var brireLiaList: List<BrireLia>?
)
