/*
 * Request payload for fetching a single PNR by id, optionally filtered by flow type.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.FlowTypeEnum

/**
 * Only pnrId is required; by default Gson leaves null options out of the JSON.
 */
data class FilteredPnrByIdRequest (
        @SerializedName("pnrId")
        val pnrId: String,
        @SerializedName("currency")
        val currency: String?,
        @SerializedName("calculateSsrNeeded")
        val calculateSsrNeeded: Boolean?,
        @SerializedName("deleteOptionalSsr")
        val deleteOptionalSsr: Boolean?,
        @SerializedName("filter")
        val filter: FlowTypeEnum?
)
