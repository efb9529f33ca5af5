/*
 * Carries a single visa-allowed flag, which stays false when the key is absent.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CheckinVisaAllowanceResponse(
    @SerializedName("visaAllowed")
    var visaAllowed: Boolean = false
) {
}
