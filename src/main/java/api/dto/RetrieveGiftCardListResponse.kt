/*
 * Response holding gift card groups and a theme list, each left null when its JSON key is missing.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class RetrieveGiftCardListResponse(

    @SerializedName("giftCardGroupList")
    var giftCardGroupList: List<GiftCardGroup>? = null,

    @SerializedName("themeList")
    var themeList: List<FeeResponseItem>? = null
)
