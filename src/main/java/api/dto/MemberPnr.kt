/*
 * Gson-mapped pairing of a list of MembershipFlight entries with one MembershipPnrInfo; both may
 * be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class MemberPnr(

        @SerializedName("memberFlights")
        var memberFlights: List<MembershipFlight>? = null,

        @SerializedName("pnrInfo")
        var pnrInfo: MembershipPnrInfo? = null
)
