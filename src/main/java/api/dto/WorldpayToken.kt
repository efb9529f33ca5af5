/*
 * Holds a Worldpay transaction id and payload, both nullable strings.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class WorldpayToken(
    @SerializedName("transactionId")
    val transactionId: String?,

    @SerializedName("payload")
    val payload: String?
)
