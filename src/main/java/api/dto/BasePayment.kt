/*
 * Gson-mapped payment choice: an option identifier and the Money fee attached to it.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class BasePayment(
    @SerializedName("optionIdentifier")
    val optionIdentifier: String,

    @SerializedName("fee")
    val fee: Money
)
