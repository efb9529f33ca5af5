/*
 * Gson fills this nullable list from installmentOptionList, and its individual entries may also be
 * null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class AllInstallmentOptionsResponse(

    @SerializedName("installmentOptionList")
    var installmentOptionList: List<InstallmentOption?>? = null
)
