package api.dto

import com.google.gson.annotations.SerializedName

/**
 * A base model class for token id response
 */

data class BaseMasterpassTokenIdResponse(

    @SerializedName("tokenId")
    var tokenId: String? = null,
)
