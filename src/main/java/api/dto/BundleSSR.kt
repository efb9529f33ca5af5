/*
 * Describes one special service entry inside a bundle, with every field nullable and read from its
 * JSON key.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class BundleSSR(
    @SerializedName("code")
    val code: String?,

    @SerializedName("label")
    val label: TranslatableString?,

    @SerializedName("additionalInfoList")
    val additionalInfoList: List<TranslatableString>?,

    @SerializedName("underSeatBagDimension")
    val underSeatBagDimension: String?,

    @SerializedName("underSeatBagWeight")
    val underSeatBagWeight: String?
) {
    /**
     * The empty companion gives a place for extensions called as BundleSSR members.
     */
    companion object
}
