/*
 * Maps one PNR entry from JSON: its identifiers, status, surname, passenger counts by type, group
 * flag and option date-time. Every field is a nullable var that defaults to null, so Kotlin also
 * generates a no-arg constructor.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

data class MembershipPnrInfo(
    @SerializedName("pnrNo") var pnrNo: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("adultCount") var adultCount: Int? = null,
    @SerializedName("childCount") var childCount: Int? = null,
    @SerializedName("infantCount") var infantCount: Int? = null,
    @SerializedName("soldierCount") var soldierCount: Int? = null,
    @SerializedName("groupReservation") var groupReservation: Boolean? = null,
    @SerializedName("surname") var surname: String? = null,
    @SerializedName("pnrOptionDateTime") var pnrOptionDateTime: LocalDateTime? = null,
    @SerializedName("pnrId") var pnrId: String? = null
) {
    companion object {
    }
}
