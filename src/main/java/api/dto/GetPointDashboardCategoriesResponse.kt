/*
 * Holds two nullable, reassignable DashboardCategory lists, kept apart only by their keys
 * domesticCategoryList and internationalCategoryList.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GetPointDashboardCategoriesResponse(@SerializedName("domesticCategoryList") var domesticCategoryList: List<DashboardCategory>?,
                                               @SerializedName("internationalCategoryList") var internationalCategoryList: List<DashboardCategory>?)
