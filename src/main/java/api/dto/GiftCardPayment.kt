/*
 * Gift-card payment choice: the option identifier and fee are required, while the card number and
 * phone may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GiftCardPayment(
    @SerializedName("optionIdentifier")
    val optionIdentifier: String,
    @SerializedName("fee")
    val fee: Money,
    @SerializedName("giftCardNo")
    val giftCardNo: String?,
    @SerializedName("phone")
    val phone: PhoneNumber?,
)
