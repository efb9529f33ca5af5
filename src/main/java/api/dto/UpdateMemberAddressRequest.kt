/*
 * Request body wrapping an optional member address under the JSON key "address".
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class UpdateMemberAddressRequest(

    @SerializedName("address")
    val address: MemberAddress?

)
