/*
 * Describes one points category: its raw key, typed kind, translatable label and point balance.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.DashboardCategoryType

/**
 * Usable and domestic are nullable Booleans, so null stays distinct from false; points is a Long.
 */
data class DashboardCategory(
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("categoryType")
    var categoryType: DashboardCategoryType? = null,
    @SerializedName("categoryLabel")
    var categoryLabel: TranslatableString? = null,
    @SerializedName("points")
    var points: Long? = null,
    @SerializedName("usable")
    var usable: Boolean? = null,
    @SerializedName("domestic")
    var domestic: Boolean? = null
)
