/*
 * Records three nullable consent flags under matching JSON keys; each defaults to null, which
 * stays distinct from an explicit false.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class MemberConsent (
        @SerializedName("termsAndConditions")
        var termsAndConditions: Boolean? = null,

        @SerializedName("loyaltyCampaignsEmail")
        var loyaltyCampaignsEmail: Boolean? = null,

        @SerializedName("loyaltyCampaignsSms")
        var loyaltyCampaignsSms: Boolean? = null
)
