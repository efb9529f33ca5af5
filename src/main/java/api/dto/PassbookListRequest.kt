/*
 * Gson request body whose passInfoList entries are typed Any, so on parsing Gson turns them into
 * generic maps, lists, strings, numbers or booleans.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class PassbookListRequest(
    @SerializedName("passInfoList")
    var passInfoList: List<Any>? = null

)
