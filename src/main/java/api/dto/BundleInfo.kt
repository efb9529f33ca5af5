package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.BundleInfoSSRGroup

/**
 * BundleInfo
 */
data class BundleInfo(

    @SerializedName("bundleId")
    var bundleId: String? = null,
    @SerializedName("bundleFareKey")
    var bundleFareKey: String? = null,
    @SerializedName("packageId")
    var packageId: String? = null,
    @SerializedName("offeredFare")
    var offeredFare: Money? = null,
    @SerializedName("bundleName")
    var bundleName: TranslatableString? = null,
    @SerializedName("bundleColor")
    var bundleColor: String? = null,
    @SerializedName("bundleDisplayMasterType")
    var bundleDisplayMasterType: String? = null,
    @SerializedName("bundleType")
    var bundleType: String? = null,
    @SerializedName("displayPlace")
    var displayPlace: Long? = null,
    @SerializedName("bundleFareId")
    var bundleFareId: String? = null,
    @SerializedName("ruleId")
    var ruleId: String? = null,
    @SerializedName("totalOfferedFare")
    var totalOfferedFare: Money? = null,
    @SerializedName("bundleFare")
    var bundleFare: Money? = null,
    @SerializedName("privoNexModalFakeFare")
    var privoNexModalFakeFare: Money? = null,
    @SerializedName("bundleCode")
    var bundleCode: String? = null,
    @SerializedName("displayName")
    var displayName: String? = null,
    @SerializedName("bundleValidUntil")
    var bundleValidUntil: String? = null,
    @SerializedName("bonusPoints")
    var bonusPoints: Long? = null,
    @SerializedName("bundleLabel")
    var bundleLabel: TranslatableString? = null,
    @SerializedName("packageLevel")
    var packageLevel: Long? = null,
    @SerializedName("displayColor")
    var displayColor: String? = null,
    @SerializedName("bundleSSRList")
    var bundleSSRList: List<BundleInfoSSR>? = null,
    @SerializedName("seatBundleGroup")
    var seatBundleGroup: BundleInfoSSRGroup? = null,
    @SerializedName("seatBundleGroupName")
    var seatBundleGroupName: TranslatableString? = null,
    @SerializedName("noBaggageBundleInfo")
    var noBaggageBundleInfo: TranslatableString? = null,
    @SerializedName("specialOffer")
    var specialOffer: Boolean? = null,
    @SerializedName("timerActive")
    var timerActive: Boolean? = null,
)
