/*
 * Pairs a translatable name with a money amount, either of which may be absent.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class BasketItem(
    @SerializedName("name")
    var name: TranslatableString? = null,
    @SerializedName("amount")
    var amount: Money? = null
) {
}
