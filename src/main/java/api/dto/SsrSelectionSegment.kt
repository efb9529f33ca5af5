/*
 * Holds the SSR selections for one segment: its id, a seats-checked-in flag, a bundle id and
 * per-passenger selection entries, all mutable and defaulting to null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SsrSelectionSegment (

        @SerializedName("segmentId")
        var segmentId: String? = null,

        @SerializedName("segmentSeatsCheckedIn")
        var segmentSeatsCheckedIn: Boolean? = null,

        @SerializedName("bundleId")
        var bundleId: String? = null,

        @SerializedName("ssrSelectionPassengerList")
        var ssrSelectionPassengerList: List<SsrSelectionPassengerInfo>? = null
)
