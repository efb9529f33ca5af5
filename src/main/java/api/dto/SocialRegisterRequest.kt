/*
 * Carries the sign-up fields for a social registration, mapped to JSON keys of the same names
 * through SerializedName.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import com.lorberix.mea.pegasus.api.model.SocialMediaType

/**
 * name, surname, phone and email are non-null. The sms and email flags, sourceCode, segmentId,
 * mediaType, accessToken, userId and validationNeeded are nullable and can be left out.
 */
data class SocialRegisterRequest(
    @SerializedName("name")
    val name: String,

    @SerializedName("surname")
    val surname: String,

    @SerializedName("phone")
    val phone: PhoneNumber,

    @SerializedName("email")
    val email: String,

    @SerializedName("smsSelected")
    val smsSelected: Boolean?,

    @SerializedName("emailSelected")
    val emailSelected: Boolean?,

    @SerializedName("sourceCode")
    val sourceCode: String?,

    @SerializedName("segmentId")
    val segmentId: String?,

    @SerializedName("mediaType")
    val mediaType: SocialMediaType?,

    @SerializedName("accessToken")
    val accessToken: String?,

    @SerializedName("userId")
    val userId: String?,

    @SerializedName("validationNeeded")
    val validationNeeded: Boolean?
)
