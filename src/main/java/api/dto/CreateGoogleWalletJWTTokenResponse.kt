/*
 * Gson-mapped response carrying one nullable jwtToken string for Google Wallet.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class CreateGoogleWalletJWTTokenResponse(
    @SerializedName("jwtToken")
    var jwtToken: String?
)
