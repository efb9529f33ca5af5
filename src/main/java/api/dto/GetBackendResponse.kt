/*
 * Maps the hyphenated JSON key additional-version-info onto versionInfo.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GetBackendResponse(
    @SerializedName("additional-version-info")
    val versionInfo: AdditionalVersionInfo?
)
