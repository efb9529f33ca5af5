/*
 * Holds one fare bundle exchanged as JSON through Gson. It pairs display text and images held as
 * TranslatableString with Money amounts and optional extras such as the SSR list.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so callers can change a parsed bundle in place. There is no no-argument
 * constructor, so Gson fills fields reflectively, and a non-null type such as bundleId can still
 * end up null when its key is absent.
 */
data class Bundle(
    @SerializedName("bundleName")
    var bundleName: TranslatableString,
    @SerializedName("bundleId")
    var bundleId: String,
    @SerializedName("bundleFareKey")
    var bundleFareKey: String?,
    @SerializedName("shownFare")
    var shownFare: Money,
    @SerializedName("bundleFare")
    var bundleFare: Money,
    @SerializedName("color")
    var color: String?,
    @SerializedName("packageNameColor")
    var packageNameColor: String,
    @SerializedName("ruleId")
    var ruleId: String,
    @SerializedName("bundleFareId")
    var bundleFareId: String?,
    @SerializedName("privoNexFakeFare")
    var privoNexFakeFare: Money?,
    @SerializedName("bundleType")
    var bundleType: String?,
    @SerializedName("bundleSSRList")
    var bundleSSRList: List<BundleSSR>?,
    @SerializedName("popularLabel")
    var popularLabel: TranslatableString?,
    @SerializedName("bundlePoint")
    var bundlePoint: TranslatableString?,
    @SerializedName("noBaggageWarning")
    var noBaggageWarning: TranslatableString?,
    @SerializedName("bundleImage")
    var bundleImage: TranslatableString?,
    @SerializedName("packageId")
    var packageId: String?
)
