/*
 * Wraps a list of ParameterResponse items as Gson-mapped JSON; the list is null until set.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ParametersResponse (

    @SerializedName("parameterList")
    var parameterList: List<ParameterResponse>? = null
)
