/*
 * Name/value pair read by Gson; both fields are mutable and default to null.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class DocumentType(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("value")
    var value: String? = null
)
