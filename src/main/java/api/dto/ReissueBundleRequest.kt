/*
 * Gathers the data for a bundle reissue request: the chosen bundles and SSRs, old bundle ids per
 * key, currency, invoice, payment and campaign details.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable but has no default value, so a caller must pass null explicitly for
 * each part it leaves out.
 */
data class ReissueBundleRequest(
    @SerializedName("pnrId") val pnrId: String?,
    @SerializedName("reissueBundleList") val reissueBundleList: List<ReissueBundle>?,
    @SerializedName("oldBundleIdBySegmentMap") val oldBundleIdBySegmentMap: Map<String, String>?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("selectedSsrList") val selectedSsrList: List<SelectedSsr>?,
    @SerializedName("invoice") val invoice: InvoiceInfo?,
    @SerializedName("paymentInfo") val paymentInfo: PaymentInfo?,
    @SerializedName("campaignCode") val campaignCode: String?,
    @SerializedName("campaignPinNumber") val campaignPinNumber: String?,
    @SerializedName("oldBundleFareIdBySegmentMap") val oldBundleFareIdBySegmentMap: Map<String, String>?
)
