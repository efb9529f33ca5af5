/*
 * One entry of the missing SSR list in FilteredPnrResponse, pairing an SSR type with its selection
 * segments, both nullable.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.SsrType

data class MissingSsr(
    @SerializedName("ssrType")
    var ssrType: SsrType? = null,
    @SerializedName("ssrSelectionSegmentList")
    var ssrSelectionSegmentList: List<SsrSelectionSegment>? = null
)
