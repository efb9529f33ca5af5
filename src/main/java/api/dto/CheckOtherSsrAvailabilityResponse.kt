/*
 * Two nullable availability flags, otherSsrAvailable and ifeAvailable, mapped by Gson; both start
 * as null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CheckOtherSsrAvailabilityResponse (

        @SerializedName("otherSsrAvailable")
        var otherSsrAvailable: Boolean? = null,

        @SerializedName("ifeAvailable")
        var ifeAvailable: Boolean? = null

)
