/*
 * Response carrying accepted document types and the country strings that need no visa; either list
 * may be null when absent.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class GetApisTypeListResponse (
        @SerializedName("documentTypeList")
        var documentTypeList: List<DocumentType>?,
        @SerializedName("notRequiredVisaCountryList")
        var notRequiredVisaCountryList: List<String>?
)
