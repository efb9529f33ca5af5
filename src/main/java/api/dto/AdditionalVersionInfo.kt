/*
 * Holds one optional version string, read from the JSON key "version".
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class AdditionalVersionInfo(
    @SerializedName("version")
    var version: String? = null
) {
}
