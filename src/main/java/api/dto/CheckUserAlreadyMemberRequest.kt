/*
 * Request with identifying details for checking whether a user is already a member. Only the phone
 * number is required, and the other fields may be null.
 */
package api.dto

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

/**
 * The Kotlin property and its JSON key are both spelled emailAdress, so renaming the property
 * alone keeps the wire name.
 */
data class CheckUserAlreadyMemberRequest(
        @SerializedName("phoneNumber") val phoneNumber: PhoneNumber,
        @SerializedName("emailAdress") val emailAdress: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("surname") val surname: String?,
        @SerializedName("nationalId") val nationalId: String?,
        @SerializedName("memberId") val memberId: String?,
        @SerializedName("birthDate") val birthDate: LocalDate?
)
