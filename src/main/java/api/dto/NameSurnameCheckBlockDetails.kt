/*
 * Block details from a name-surname check, giving the remaining duration as text and a block
 * count.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class NameSurnameCheckBlockDetails(

    @SerializedName("remainingDuration")
    var remainingDuration: String,
    @SerializedName("blockCount")
    var blockCount: Long
)
