/*
 * Request body of three required strings; the properties are private, so only the serializer reads
 * them.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ConfirmFullNameRequest(
        @SerializedName("flyerId") private val flyerId: String,
        @SerializedName("nameLetter") private val nameLetter: String,
        @SerializedName("surnameLetter") private val surnameLetter: String,
)
