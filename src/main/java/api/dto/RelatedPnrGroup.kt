/*
 * Groups a parent RelatedPnr with its children; either is null when absent.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class RelatedPnrGroup(
    @SerializedName("childPnrList")
    val childPnrList: List<RelatedPnr>?,
    @SerializedName("parentPnr")
    val parentPnr: RelatedPnr?
)
