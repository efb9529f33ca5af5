/*
 * Named group of gift cards; both properties are non-null, mutable vars.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GiftCardGroup(
    @SerializedName("groupName")
    var groupName: String,
    @SerializedName("giftCardList")
    var giftCardList: List<GiftCard>
)
