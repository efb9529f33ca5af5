/*
 * Request carrying the list of PNR SSR IDs to delete.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class DeleteSsrRequest(
        @SerializedName("pnrSsrIds") val pnrSsrIds: List<String>
)
