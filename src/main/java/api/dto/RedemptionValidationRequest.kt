/*
 * Redemption validation request: name and surname plus the RedemptionValidationSource it came
 * from, all non-null.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.RedemptionValidationSource

data class RedemptionValidationRequest(
    @SerializedName("name") val name: String,
    @SerializedName("surname") val surname: String,
    @SerializedName("source") val source: RedemptionValidationSource
)
