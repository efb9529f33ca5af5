/*
 * Wraps a nullable list of SelectedBundleLeg items sent under selectedBundleLegList.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GetAvailableCampaignsRequest(@SerializedName("selectedBundleLegList") val selectedBundleLegList: List<SelectedBundleLeg>?)
