/*
 * Holds a bundle change reply: the pnrId and any missing bundle selections.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class BundleChangeResponse(
    @SerializedName("pnrId")
    private var pnrId: String?,

    @SerializedName("missingBundleSelectionList")
    private var missingBundleSelectionList: List<Any>?
)
