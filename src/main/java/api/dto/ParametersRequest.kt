/*
 * Request with a list of parameter IDs, where the list itself may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ParametersRequest(
        @SerializedName("parameterIdList") val parameterIdList: List<String>?
)
