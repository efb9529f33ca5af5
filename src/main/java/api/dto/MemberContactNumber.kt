/*
 * Member contact number mapped to JSON, where every property is nullable, so callers must handle
 * any field being absent. The structured phone and the flat fullPhoneNumber string are separate
 * fields, and nothing here keeps them consistent.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class MemberContactNumber (
    @SerializedName("id")
    val id: Long?,
    /* phone number */
    @SerializedName("phone")
    val phone: PhoneNumber?,
    /* extension */
    @SerializedName("extension")
    val extension: String?,
    /* notes */
    @SerializedName("notes")
    val notes: String?,
    @SerializedName("fullPhoneNumber")
    val fullPhoneNumber: String?,
    /* preferred */
    @SerializedName("preferred")
    val preferred: Boolean?,
    /* status */
    @SerializedName("status")
    val status: Boolean?,
    @SerializedName("type")
    val type: String?,
    /* validated */
    @SerializedName("validated")
    val validated: Boolean?
)
