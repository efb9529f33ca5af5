/*
 * Maps one bundle SSR entry with Gson; each property is a nullable var that defaults to null, so
 * absent JSON keys stay null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

/**
 * @suppress
 */
data class BundleInfoSSR(
        @SerializedName("code")
        var code: String? = null,
        @SerializedName("group")
        var group: String? = null,
        @SerializedName("valueList")
        var valueList: List<String>? = null,
        @SerializedName("label")
        var label: TranslatableString? = null,
        @SerializedName("ratio")
        var ratio: Long? = null,
        @SerializedName("additionalInfoList")
        var additionalInfoList: List<TranslatableString>? = null) {
    /**
     * The companion object is empty, but it lets extension functions be called on the class name.
     */
    companion object
}
