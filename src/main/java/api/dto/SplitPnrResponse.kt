/*
 * Reply holding a mutable, null-by-default list of SplitPnrInfo entries.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class SplitPnrResponse(

        @field:SerializedName("splitedPnrList")
        var splitedPnrList: List<SplitPnrInfo>? = null
)
