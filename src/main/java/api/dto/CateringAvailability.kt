/*
 * Describes catering for a bundle, with the items grouped under cateringGroupList.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and keys missing from
 * the JSON stay null.
 */
data class CateringAvailability(
    @SerializedName("bundleId")
    val bundleId: String? = null,
    @SerializedName("bundleName")
    val bundleName: TranslatableString? = null,
    @SerializedName("freeMealMessage")
    val freeMealMessage: TranslatableString? = null,
    @SerializedName("cateringGroupList")
    val cateringGroupList: List<CateringGroup>? = null,
    @SerializedName("productCategory")
    val productCategory: String? = null
)
