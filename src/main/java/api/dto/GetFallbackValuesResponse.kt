/*
 * Holds two nullable strings, redirectGatewayUrl and redirectRequest, mapped by Gson; both start
 * as null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GetFallbackValuesResponse (

        @SerializedName("redirectGatewayUrl")
        var redirectGatewayUrl: String? = null,

        @SerializedName("redirectRequest")
        var redirectRequest: String? = null

)
