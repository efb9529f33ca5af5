package api.dto

import com.google.gson.annotations.SerializedName

/*
 * This request data represents desired parameter list.
 */
data class GetLoyaltyParametersRequest (

        @SerializedName("parameterNameList")
        val parameterNameList : List<String>?
)
